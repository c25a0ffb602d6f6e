/*
 * Evaluates subtraction: null if either side is null, with the right skipped when the left is
 * null; otherwise both are cast to Number for SubtractOps.
 */
package expr.node;

import java.util.Map;

import types.OperatorType;
import eval.math.SubtractOps;
import org.json.JSONObject;

public class SubtractNode extends BinaryNode {
	public SubtractNode() {
		super(OperatorType.MINUS);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> items) {
		
		Object v1 = left.evaluate(items);
		
		if (v1 == null) {
			return null;
		}
		
		Object v2 = right.evaluate(items);
		
		if (v2 == null) {
			return null;
		}
		
		return SubtractOps.subtract((Number)v1, (Number)v2);
	}

}
