/*
 * Each method trims the text and hands it to the JDK parser, which signals bad input with
 * NumberFormatException.
 */
package app.util;

/**
 * Reads numbers from text; null, empty or unreadable text gives the default.
 */
public class ValueParser {

    public static int parseInt(String value, int defaultValue) {
        if (value != null) {
            try {
                // Trimming lets " 42 " read as 42; "4.5" fails here and gives the default.
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    public static float parseFloat(String value, float defaultValue) {
        if (value != null) {
            try {
                // Float.parseFloat also accepts forms such as 1e3 and NaN.
                return Float.parseFloat(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }
}
