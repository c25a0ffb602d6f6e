/*
 * Evaluates equality: two nulls are equal and exactly one null is unequal; two Numbers go to
 * NumberComparison, and any other pair uses equals.
 */
package expr.node;

import java.util.Map;

import types.OperatorType;
import eval.math.NumberComparison;
import org.json.JSONObject;

public class EqualsNode extends BinaryNode {

	public EqualsNode() {
		super(OperatorType.EQ);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> items) {

		Object v1 = left.evaluate(items);
		Object v2 = right.evaluate(items);

		if (v1 == null && v2 == null) {
			return true;
		} else if (v1 == null && v2 != null) {
			return false;
		} else if (v1 != null && v2 == null) {
			return false;
		} else if (v1 instanceof Number && v2 instanceof Number) {
			 return NumberComparison.equal((Number)v1, (Number)v2);
		} else {
			return v1.equals(v2);
		}
	}
}
