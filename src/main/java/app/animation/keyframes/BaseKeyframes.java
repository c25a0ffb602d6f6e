/*
 * Turns a map of percentage keys to value strings into Android Keyframe objects, then wraps them
 * in PropertyValuesHolder instances for a property animator. getPropertyValuesHolders drives the
 * flow. fillKeyframes calls the subclass hooks addStartKeyframe, addKeyframe and addEndKeyframe in
 * that order. The collected keyframes list then becomes one holder with the subclass evaluator.
 * Subclasses decide how value strings are parsed and which start values are read from the
 * ViewState.
 */
package app.animation.keyframes;

import app.animation.PropertyType;
import app.view.ViewState;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 动画的帧数据，二帧之间默认是线性，不支持贝塞尔曲线
 */
public abstract class BaseKeyframes {
    protected String config;
    protected ViewState viewState;
    protected PropertyType type;
    protected List<PropertyValuesHolder> holders;
    /**
     * Keys are percentages from 0 to 100, not fractions; they are divided by 100 before becoming
     * keyframe fractions.
     */
    protected Map<Float, String> keyframeMap;
    /**
     * Filled in call order by the hooks; nothing clears it, so each call to fillKeyframes appends
     * another full set.
     */
    protected List<Keyframe> keyframes;
    protected Context context;

    public BaseKeyframes(Context context, ViewState viewState, String config, Map<Float, String> keyframeMap) {
        this.context = context;
        this.config = config;
        this.keyframeMap = keyframeMap;
        this.holders = new ArrayList<>();
        this.keyframes = new ArrayList<>();
        this.type = PropertyType.fromConfig(this.config);
        this.viewState = viewState;
    }


    /**
     * @return 是否含有0%的帧
     * 有则为true，否则为false
     */
    public boolean hasStartKeyframe() {
        if (keyframeMap != null && keyframeMap.size() > 0) {
            // Matches 0.0f exactly; a key such as 0.5 alone counts as having no start frame.
            return keyframeMap.containsKey(0.0f);
        }
        return false;
    }

    /**
     * @return PropertyValuesHolder的list
     * 该方法是入口方法，先填充关键帧，再生成PropertyValuesHolder
     */
    public List<PropertyValuesHolder> getPropertyValuesHolders() {
        String propertyName = type.getPropertyName();
        //对keyframe进行填充
        fillKeyframes();
        // 转为数组
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(propertyName, keyframes.toArray(new Keyframe[0]));
        // A null evaluator leaves the holder on its default evaluator.
        TypeEvaluator evaluator = createEvaluator();
        if (evaluator != null) {
            holder.setEvaluator(evaluator);
        }
        holders.add(holder);
        return holders;
    }


    /**
     * 对Keyframe进行填充
     */
    public void fillKeyframes() {
        if (keyframeMap != null && keyframeMap.size() > 0) {
            //没有0%帧
            if (!hasStartKeyframe()) {
                // Without a 0% entry the animation starts from the view's current value, which the
                // subclass supplies.
                addStartKeyframe();
            }
            //依次添加帧数据
            for (Map.Entry<Float, String> entry : keyframeMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                // Converts the percent to a fraction, e.g. key 50 becomes 0.5; TreeMap iterates in
                // ascending key order, so fractions are added in order.
                addKeyframe(entry.getKey() / 100, entry.getValue());
            }
            addEndKeyframe();
        }
    }


    public String getType() {
        return type.getTypeName();
    }

    /**
     * 添加起始帧，这时候一般为当前view的属性
     * 比如当前View的TranslationY = 10，则添加一个Keyframe.ofFloat(0, 10) 添加进去
     */
    public abstract void addStartKeyframe();

    /**
     * 添加动画帧
     * 方法内部根据类型使用 Keyframe.ofFloat 、Keyframe.ofInt 即可
     *
     * @param percent 当前帧在整体动画中的百分比
     * @param value   帧的值，但是不带单位
     */
    public abstract void addKeyframe(float percent, String value);

    /**
     * 添加终点关键帧
     */
    public void addEndKeyframe() {
        // lastKey needs a sorted TreeMap, so other Map types get no end frame. If the largest key
        // is not 100, its value is repeated at fraction 1.0 so the property holds it until the
        // end, e.g. keys {0, 60} add a frame at 1.0 with the 60% value.
        if (keyframeMap != null && keyframeMap.size() > 0 && keyframeMap instanceof TreeMap) {
            float lastKey = ((TreeMap<Float, String>) keyframeMap).lastKey();
            if (lastKey != 100) {
                addKeyframe(1.0f, keyframeMap.get(lastKey));
            }
        }
    }

    /**
     * 创建对应类型的估值器
     */
    public abstract TypeEvaluator createEvaluator();

}
