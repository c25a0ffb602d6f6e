package app.animation;

/**
 * The properties that keyframes animate: each has its config key, the View property that an
 * ObjectAnimator drives (the pair types give the stem that X and Y are added to) and the name of
 * its keyframe type.
 */
public enum PropertyType {
    /**
     * Pair types animate both axes: X and Y are appended to the stem, so "translation" drives
     * translationX and translationY.
     */
    TRANSLATE("translate", "translation", "pair"),
    TRANSLATE_X("translateX", "translationX", "float"),
    TRANSLATE_Y("translateY", "translationY", "float"),
    SCALE("scale", "scale", "pair"),
    SCALE_X("scaleX", "scaleX", "float"),
    SCALE_Y("scaleY", "scaleY", "float"),
    ROTATE_X("rotateX", "rotationX", "float"),
    ROTATE_Y("rotateY", "rotationY", "float"),
    /**
     * Rotation about Z is the View's plain rotation property.
     */
    ROTATE_Z("rotateZ", "rotation", "float"),
    ALPHA("alpha", "alpha", "float"),
    BORDER_RADIUS("borderRadius", "borderRadius", "float"),
    BACKGROUND_COLOR("backgroundColor", "backgroundColor", "int");

    private final String key;
    private final String propertyName;
    private final String typeName;

    PropertyType(String key, String propertyName, String typeName) {
        this.key = key;
        this.propertyName = propertyName;
        this.typeName = typeName;
    }

    /**
     * Returns null when no type has the config as its key.
     */
    public static PropertyType fromConfig(String config) {
        // The match is exact and case-sensitive; a null config matches nothing and gives null.
        for (PropertyType type : values()) {
            if (type.key.equals(config)) {
                return type;
            }
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getTypeName() {
        return typeName;
    }
}
