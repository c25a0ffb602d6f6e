package app.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorParser {

    /**
     * The ARGB int of #RRGGBB or #AARRGGBB; unreadable text gives 0.
     */
    public static int parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            // 0 is also transparent black, so a bad value can't be told apart from it.
            return 0;
        }
    }
}
