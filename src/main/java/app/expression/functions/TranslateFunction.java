/*
 * Looks up a translation under the context's i18n object, first by language and then by key, and
 * falls back to a default string.
 */
package app.expression.functions;

import android.text.TextUtils;

import org.json.JSONObject;

public class TranslateFunction implements Function {
    @Override
    public Object apply(JSONObject context, Object[] params) {
        // Arguments are key, language and default, in that order; a wrong count returns null
        // rather than the default.
        if (params == null || params.length != 3) {
            return null;
        }
        // The default is stringified, so a null default comes back as "null".
        String defaultValue = String.valueOf(params[2]);

        String language = String.valueOf(params[1]);
        String key = String.valueOf(params[0]);

        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        if (context == null) {
            return defaultValue;
        }

        JSONObject i18n = context.optJSONObject("i18n");
        if (i18n == null) {
            return defaultValue;
        }
        JSONObject local = i18n.optJSONObject(language);
        if (local == null) {
            return defaultValue;
        }

        // optString returns "" for a missing key, which the check below turns into the default;
        // e.g. {"i18n":{"en":{"hi":"Hello"}}} with ('hi','en','x') gives "Hello".
        String value = local.optString(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }
}
