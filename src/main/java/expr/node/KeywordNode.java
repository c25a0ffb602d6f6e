/*
 * Holds a constant parsed from the keyword true, false or null in any letter case, and returns it
 * on every evaluation regardless of the items map.
 */
package expr.node;

import java.util.Map;

import types.NodeKind;
import types.ValueType;
import expr.Node;
import org.json.JSONObject;

public class KeywordNode implements Node {

	private final Object keywordValue;

	public KeywordNode(String source) {
		
		if (source.equalsIgnoreCase("true")) {
			keywordValue = true;
		} else if (source.equalsIgnoreCase("false")) {
			keywordValue = false;
		} else if (source.equalsIgnoreCase("null")) {
			keywordValue = null;
		} else {
			// Any other text, such as "yes", is rejected here, so a constructed node only ever
			// holds Boolean true, false or null.
			throw new IllegalArgumentException();
		}
	}

	@Override
	public String describe() {
		return keywordValue != null ? keywordValue.toString() : "NULL";
	}

	@Override
	public Object evaluate(Map<String, JSONObject> items) {
		return keywordValue;
	}

	@Override
	public String toString() {
		return "KeywordNode [keywordValue=" + keywordValue + "]";
	}

	@Override
	public ValueType valueType() {
		return NodeKind.CONSTANT;
	}
}
