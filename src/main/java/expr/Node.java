package expr;

import java.util.Map;

import types.ValueType;
import org.json.JSONObject;

/**
 * A node of an operator tree: it describes itself and evaluates against the given items.
 */
public interface Node {

	String describe();

	Object evaluate(Map<String, JSONObject> items);

	/**
	 * Both shown implementations are enums, so callers can compare results with ==.
	 */
	ValueType valueType();
}
