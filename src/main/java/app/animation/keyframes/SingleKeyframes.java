/*
 * Builds float keyframes for a single-value property, such as one translation axis, one scale
 * axis, a rotation, alpha or border radius. Start values are read from the ViewState. Keyframe
 * strings are parsed as floats, and length-like properties are converted from dp to pixels.
 */
package app.animation.keyframes;

import app.util.ValueParser;
import app.util.DimenUtils;

import app.animation.PropertyType;
import app.view.ViewState;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import java.util.TreeMap;

/**
 * 处理TranslateY, ScaleX 等单值动画
 */
public class SingleKeyframes extends BaseKeyframes {

    public SingleKeyframes(Context context, ViewState viewState, String config, TreeMap<Float, String> keyframeMap) {
        super(context, viewState, config, keyframeMap);
    }

    @Override
    public void addStartKeyframe() {
        // Types not listed in the switch start from 0.
        float value = 0;
        switch (type) {
            case TRANSLATE_X:
                value = viewState.getTranslateX();
                break;
            case TRANSLATE_Y:
                value = viewState.getTranslateY();
                break;
            case SCALE_X:
                value = viewState.getScaleX();
                break;
            case SCALE_Y:
                value = viewState.getScaleY();
                break;
            case ROTATE_X:
                value = viewState.getRotateX();
                break;
            case ROTATE_Y:
                value = viewState.getRotateY();
                break;
            case ROTATE_Z:
                value = viewState.getRotateZ();
                break;
            case ALPHA:
                value = viewState.getAlpha();
                break;
            case BORDER_RADIUS:
                value = viewState.getBorderRadius();
                break;
            default:
                break;
        }
        Keyframe keyframe = Keyframe.ofFloat(0, value);
        keyframes.add(keyframe);
    }

    @Override
    public void addKeyframe(float percent, String value) {
        // Any config starting with the TRANSLATE key, and BORDER_RADIUS, is treated as dp and
        // converted to pixels. Other values, such as scale or alpha, are used raw. 0 is passed as
        // the parse fallback before any conversion.
        Keyframe keyframe = Keyframe.ofFloat(percent,
                config.startsWith(PropertyType.TRANSLATE.getKey()) || type == PropertyType.BORDER_RADIUS ?
                        DimenUtils.dpToPx(context, ValueParser.parseFloat(value, 0)) :
                        ValueParser.parseFloat(value, 0));
        keyframes.add(keyframe);
    }

    @Override
    public TypeEvaluator createEvaluator() {
        // Interpolates linearly between the Float values of neighboring keyframes.
        return new FloatEvaluator();
    }


}
