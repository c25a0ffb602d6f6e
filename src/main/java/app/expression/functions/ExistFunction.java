package app.expression.functions;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * exist('{"test":"string"}','test')
 */
public class ExistFunction implements Function {

    @Override
    public Object apply(JSONObject values, Object[] params) {
        return exist(values, params);
    }

    /**
     * The context is ignored; true when the JSON text of the first argument has the key named by
     * the second.
     */
    public Boolean exist(JSONObject context, Object[] params) {
        // Exactly two arguments; any other count gives false.
        if (params == null || params.length != 2) {
            return Boolean.FALSE;
        }
        // A null first argument becomes the text "null", which is not a JSON object, so the result
        // is false.
        String source = String.valueOf(params[0]);
        if (TextUtils.isEmpty(source)) {
            return Boolean.FALSE;
        }
        try {
            // Only top-level keys are matched.
            return new JSONObject(source).has(String.valueOf(params[1]));
        } catch (JSONException e) {
            return Boolean.FALSE;
        }
    }
}
