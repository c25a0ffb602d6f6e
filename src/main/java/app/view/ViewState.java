package app.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The values of a view that start keyframes begin from, read as the view holds them.
 */
public class ViewState {
    private final View view;

    public ViewState(View view) {
        this.view = view;
    }

    /**
     * Each getter reads the view's value at call time, so read these before an animation changes
     * them.
     */
    public float getTranslateX() {
        return view.getTranslationX();
    }

    public float getTranslateY() {
        return view.getTranslationY();
    }

    public float getScaleX() {
        return view.getScaleX();
    }

    public float getScaleY() {
        return view.getScaleY();
    }

    public float getRotateX() {
        return view.getRotationX();
    }

    public float getRotateY() {
        return view.getRotationY();
    }

    /**
     * Rotation about Z is the view's plain rotation.
     */
    public float getRotateZ() {
        return view.getRotation();
    }

    public float getAlpha() {
        return view.getAlpha();
    }

    /**
     * The colour of a ColorDrawable background, else 0.
     */
    public int getBackgroundColor() {
        Drawable background = view.getBackground();
        // Any other background, or none at all, gives 0, the same as transparent.
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    /**
     * The corner radius of a GradientDrawable background, else 0.
     */
    public float getBorderRadius() {
        Drawable background = view.getBackground();
        // Any other background, or none at all, gives 0.
        return background instanceof GradientDrawable ? ((GradientDrawable) background).getCornerRadius() : 0;
    }
}
