/*
 * Reports whether the first argument's string form parses as a double.
 */
package app.expression.functions;

import org.json.JSONObject;

/**
 * Checks whether the first argument parses as a number.
 */
public class IsDigitFunction implements Function {

    @Override
    public Object apply(JSONObject values, Object[] params) {
        return isDigit(values, params);
    }

    public Boolean isDigit(JSONObject context, Object[] params) {
        // No arguments yields FALSE, and any arguments after the first are ignored.
        if (params == null || params.length <= 0) {
            return Boolean.FALSE;
        }
        try {
            // parseDouble also accepts "1e3", "-2.5" or "NaN", not only digits, while a null
            // argument becomes "null" and fails.
            Double.parseDouble(String.valueOf(params[0]));
        } catch (NumberFormatException e) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
