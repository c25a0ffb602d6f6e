package app.track.event;

public enum ActionType {
    CLICK,
    DRAW;

    /**
     * Lowercases the constant name, so CLICK is reported as "click".
     */
    public String lowerName() {
        return this.name().toLowerCase();
    }
}
