/*
 * Animates a two-component property, such as translation or scale, as two parallel keyframe
 * tracks. X frames go into the inherited keyframes list and Y frames go into keyframesY. Each
 * value string is a JSON array of two numbers. The overridden getPropertyValuesHolders emits one
 * holder per axis, and both holders share one FloatEvaluator.
 */
package app.animation.keyframes;

import app.animation.PropertyType;
import app.util.DimenUtils;
import app.view.ViewState;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 处理2个值的关键帧的属性，
 * 比如ScaleXY， 切换为属性动画后，其实是两个属性动画
 * 比如TranslateXY，切换为属性动画后，其实是两个属性动画
 */
public class PairKeyframes extends BaseKeyframes {
    /**
     * Stays the same length as keyframes, because every method here adds to both lists or to
     * neither.
     */
    private List<Keyframe> keyframesY;

    public PairKeyframes(Context context, ViewState viewState, String config, Map<Float, String> keyframeMap) {
        super(context, viewState, config, keyframeMap);
        keyframesY = new ArrayList<>();
    }


    @Override
    public void addStartKeyframe() {
        Keyframe keyframeX = null;
        Keyframe keyframeY = null;
        // Only TRANSLATE and SCALE read a start value; for any other type neither track gets a
        // start frame.
        switch (type) {
            case TRANSLATE:
                keyframeX = Keyframe.ofFloat(0, viewState.getTranslateX());
                keyframeY = Keyframe.ofFloat(0, viewState.getTranslateY());
                break;
            case SCALE:
                keyframeX = Keyframe.ofFloat(0, viewState.getScaleX());
                keyframeY = Keyframe.ofFloat(0, viewState.getScaleY());
                break;
            default:
                break;
        }
        if (keyframeX != null) {
            keyframes.add(keyframeX);
        }
        if (keyframeY != null) {
            keyframesY.add(keyframeY);
        }
    }


    @Override
    public void addKeyframe(float percent, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            // Expects text such as "[10, 20]". Empty strings, arrays without exactly two elements
            // and malformed JSON add no frame to either track.
            JSONArray jsonArray = new JSONArray(value);
            if (jsonArray.length() != 2) {
                return;
            }

            // optDouble yields NaN for a non-numeric element instead of throwing.
            float valueX = (float) jsonArray.optDouble(0);
            float valueY = (float) jsonArray.optDouble(1);
            // Translation values are given in dp and converted to pixels; scale factors pass
            // through unchanged, e.g. [1.5, 2] stays as is.
            if (type == PropertyType.TRANSLATE) {
                valueX = DimenUtils.dpToPx(context, valueX);
                valueY = DimenUtils.dpToPx(context, valueY);
            }
            Keyframe keyframeX = Keyframe.ofFloat(percent, valueX);
            keyframes.add(keyframeX);
            Keyframe keyframeY = Keyframe.ofFloat(percent, valueY);
            keyframesY.add(keyframeY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public List<PropertyValuesHolder> getPropertyValuesHolders() {
        String propertyName = type.getPropertyName();
        //对keyframe进行填充
        fillKeyframes();
        // 转为数组
        PropertyValuesHolder holderX = PropertyValuesHolder.ofKeyframe(propertyName + "X", keyframes.toArray(new Keyframe[0]));
        // The holder names add X and Y to the base property name, so each holder drives one
        // per-axis property.
        holders.add(holderX);
        // 转为y的数组
        PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe(propertyName + "Y", keyframesY.toArray(new Keyframe[0]));
        holders.add(holderY);
        TypeEvaluator evaluator = createEvaluator();
        if (evaluator != null) {
            // One evaluator instance serves both holders.
            holderX.setEvaluator(evaluator);
            holderY.setEvaluator(evaluator);
        }
        return holders;
    }

    @Override
    public TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }

}
