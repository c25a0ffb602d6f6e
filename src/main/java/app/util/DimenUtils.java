package app.util;

import android.content.Context;

public class DimenUtils {

    /**
     * Converts dp to px by the display density.
     */
    public static float dpToPx(Context context, float dp) {
        // E.g. a density of 2.0 turns 16 dp into 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
