/*
 * Robolectric tests that build animators from keyframe maps of percent to text and check the view
 * properties those animators set at chosen fractions. Single, int (colour) and pair keyframes are
 * each driven through an ObjectAnimator on one shared View. The hdpi qualifier fixes the density
 * at 1.5, so pixel-valued frames come out at 1.5 times their written number. The value and colour
 * parsers are checked for their fallbacks on text they cannot read.
 */
package app.animation.keyframes;

import static org.junit.Assert.assertEquals;

import app.util.ColorParser;
import app.util.ValueParser;
import app.view.ViewState;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class KeyframesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every test animates this one view, so values it set earlier, such as a translation, are the
     * start values the keyframes move from.
     */
    private final View view = new View(context);

    /**
     * Reads the arguments as percent, value, percent, value. Keys are sorted by the TreeMap, so
     * frames may be given in any order. An odd count throws, because the last percent has no value
     * at i + 1.
     */
    private static TreeMap<Float, String> frames(Object... percentsAndValues) {
        TreeMap<Float, String> map = new TreeMap<>();
        for (int i = 0; i < percentsAndValues.length; i += 2) {
            map.put(((Number) percentsAndValues[i]).floatValue(), (String) percentsAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Puts every holder on one animator that targets the shared view, so setCurrentFraction and
     * end move all properties together.
     */
    private ObjectAnimator animator(List<PropertyValuesHolder> holders) {
        return ObjectAnimator.ofPropertyValuesHolder(view, holders.toArray(new PropertyValuesHolder[0]));
    }

    @Test
    public void singleKeyframesMoveFromTheViewsOwnValueToTheLastFrameInPx() {
        // The start value of 6 px is the view's own translation and is not scaled by density; no
        // 0% frame is given.
        view.setTranslationX(6);
        ObjectAnimator animator = animator(new SingleKeyframes(context, new ViewState(view), "translateX",
                frames(50, "10", 100, "20")).getPropertyValuesHolders());
        animator.setCurrentFraction(0);
        assertEquals(6, view.getTranslationX(), 0.01);
        // Halfway is the 50% frame, whose value is 10 × 1.5 = 15 px.
        animator.setCurrentFraction(0.5f);
        assertEquals(15, view.getTranslationX(), 0.01);
        // The end applies the 100% frame, whose value is 20 × 1.5 = 30 px.
        animator.end();
        assertEquals(30, view.getTranslationX(), 0.01);

        // Alpha is not scaled by density, so "0.5" ends as 0.5.
        animator(new SingleKeyframes(context, new ViewState(view), "alpha", frames(100, "0.5"))
                .getPropertyValuesHolders()).end();
        assertEquals(0.5, view.getAlpha(), 0.001);
    }

    @Test
    public void intKeyframesBlendTheBackgroundColour() {
        view.setBackground(new ColorDrawable(Color.BLUE));
        ObjectAnimator animator = animator(new IntKeyframes(context, new ViewState(view), "backgroundColor",
                frames(100, "#FF0000")).getPropertyValuesHolders());
        // Halfway from blue to red, the red and blue channels are equal.
        animator.setCurrentFraction(0.5f);
        int blended = ((ColorDrawable) view.getBackground()).getColor();
        assertEquals(Color.red(blended), Color.blue(blended));
        // The mask keeps the alpha and green bytes, so it checks full alpha and no green.
        assertEquals(0xFF000000, blended & 0xFF00FF00);
        // Red lies strictly between 0 and 255, so the colour was blended and not just switched to
        // one end.
        assertEquals(true, Color.red(blended) > 0 && Color.red(blended) < 255);
        animator.end();
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void pairKeyframesDriveBothAxesAndDropFramesThatAreNoPair() {
        // "[5]" has one number and is dropped. Only the 100% pair is left, so scale moves from the
        // view's 1 toward 2 on X and toward 3 on Y.
        ObjectAnimator animator = animator(new PairKeyframes(context, new ViewState(view), "scale",
                frames(50, "[5]", 100, "[2, 3]")).getPropertyValuesHolders());
        animator.setCurrentFraction(0.5f);
        // Halfway gives X = 1 + (2 − 1) / 2 = 1.5 and Y = 1 + (3 − 1) / 2 = 2.
        assertEquals(1.5, view.getScaleX(), 0.001);
        assertEquals(2, view.getScaleY(), 0.001);
        animator.end();
        assertEquals(2, view.getScaleX(), 0.001);
        assertEquals(3, view.getScaleY(), 0.001);
    }

    @Test
    public void withoutAHundredKeyTheLastValueHoldsToTheEnd() {
        // With 50 as the last key, the rotation reaches 90 at the halfway point and keeps it.
        ObjectAnimator animator = animator(new SingleKeyframes(context, new ViewState(view), "rotateZ",
                frames(50, "90")).getPropertyValuesHolders());
        // Past the last frame, at 0.75, the value stays at the 50% frame's 90.
        animator.setCurrentFraction(0.75f);
        assertEquals(90, view.getRotation(), 0.01);
        animator.end();
        assertEquals(90, view.getRotation(), 0.01);
    }

    @Test
    public void parsersFallBackOnUnreadableText() {
        // Null, empty and non-integer text such as "1.5" all return the given default, 7.
        assertEquals(7, ValueParser.parseInt(null, 7));
        assertEquals(7, ValueParser.parseInt("", 7));
        assertEquals(7, ValueParser.parseInt("1.5", 7));
        // Float parsing ignores the spaces around " 2.5 ".
        assertEquals(2.5f, ValueParser.parseFloat(" 2.5 ", 0), 0);
        assertEquals(1f, ValueParser.parseFloat("x", 1), 0);
        assertEquals(0x80FF0000, ColorParser.parseColor("#80FF0000"));
        // The three-digit "#F00" and null both give 0, not a colour. The eight-digit form above
        // keeps its alpha byte 0x80.
        assertEquals(0, ColorParser.parseColor("#F00"));
        assertEquals(0, ColorParser.parseColor(null));
    }
}
