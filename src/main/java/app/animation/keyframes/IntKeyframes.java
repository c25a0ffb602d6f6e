/*
 * Builds integer keyframes for one property. Background color is handled separately: its values
 * are parsed as colors and blended per ARGB channel, while any other type is parsed as a plain
 * int.
 */
package app.animation.keyframes;

import app.animation.PropertyType;
import app.util.ColorParser;
import app.util.ValueParser;
import app.view.ViewState;

import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import java.util.TreeMap;

/**
 * 整型关键帧的处理，比如背景颜色
 */
public class IntKeyframes extends BaseKeyframes {

    public IntKeyframes(Context context, ViewState viewState, String config, TreeMap<Float, String> keyframeMap) {
        super(context, viewState, config, keyframeMap);
    }

    @Override
    public void addStartKeyframe() {
        // Only background color gets an implicit start frame, read from the view's current color;
        // other types begin at their first listed keyframe.
        if (type == PropertyType.BACKGROUND_COLOR) {
            Keyframe keyframe = Keyframe.ofInt(0, viewState.getBackgroundColor());
            keyframes.add(keyframe);
        }
    }

    @Override
    public void addKeyframe(float percent, String value) {
        Keyframe keyframe;
        if (type == PropertyType.BACKGROUND_COLOR) {
            keyframe = Keyframe.ofInt(percent, ColorParser.parseColor(value));
        } else {
            // A 0 fallback is passed for text that cannot be parsed.
            keyframe = Keyframe.ofInt(percent, ValueParser.parseInt(value, 0));
        }
        keyframes.add(keyframe);
    }

    @Override
    public TypeEvaluator createEvaluator() {
        if (type == PropertyType.BACKGROUND_COLOR) {
            // Blends each color channel separately; interpolating the packed int as a number would
            // give wrong intermediate colors.
            return new ArgbEvaluator();
        }
        return new IntEvaluator();
    }
}
