/*
 * Contract for template functions: apply takes a JSON model and positional arguments.
 */
package app.expression.functions;

import org.json.JSONObject;

public interface Function {
    Object apply(JSONObject model, Object[] params);
}
