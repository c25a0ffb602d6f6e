/*
 * Parses a numeric literal once into a boxed Number that every evaluation returns unchanged.
 */
package expr.node;

import java.util.Map;

import types.NodeKind;
import types.ValueType;
import expr.Node;
import org.json.JSONObject;

public class NumberNode implements Node {
	
	private Number value;
	
	public NumberNode(String number) {
		int idx = number.indexOf('.');
		
		// A dot means Float, switched to Double only when the text overflows Float to infinity.
		if (idx > -1) {
			value = Float.valueOf(number);
			if (Float.isInfinite(value.floatValue())) {
				value = Double.valueOf(number);
			}
		} else {

			// Integer first; text beyond its range, such as 3000000000, throws and is reparsed as
			// Long.
			try {
				value = Integer.valueOf(number);
			} catch (NumberFormatException e) {
				value = Long.valueOf(number);
			}
		}
	}

	@Override
	public String describe() {
		return value.toString();
	}

	@Override
	public Object evaluate(Map<String, JSONObject> items) {
		return value;
	}

	@Override
	public String toString() {
		return describe();
	}

	@Override
	public ValueType valueType() {
		return NodeKind.NUMBER;
	}
}
