/*
 * Reads one key from a JSON object that is passed in as string text, and returns the caller's
 * default when the key is absent.
 */
package app.expression.functions;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * find('{"test":"string"}','test','defaultvalue')
 */
public class FindFunction implements Function {

    @Override
    public Object apply(JSONObject values, Object[] params) {
        return find(values, params);
    }

    public String find(JSONObject context, Object[] params) {
        // Exactly three arguments are expected: the JSON source text, the key and the default; any
        // other count yields null.
        if (params == null || params.length != 3) {
            return null;
        }
        String source = String.valueOf(params[0]);
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(source);
            String key = String.valueOf(params[1]);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            // optString falls back to the stringified third argument, e.g.
            // find('{"a":"1"}','b','x') returns "x".
            return jsonObject.optString(key, String.valueOf(params[2]));
        } catch (JSONException e) {
            // JSON that cannot be parsed falls through to the final null.
            e.printStackTrace();
        }
        return null;
    }
}
