/*
 * Evaluates logical or through Truthiness and returns a Boolean; the right operand is not
 * evaluated when the left is truthy.
 */
package expr.node;

import java.util.Map;

import types.OperatorType;
import eval.Truthiness;
import org.json.JSONObject;

public class OrNode extends BinaryNode {
	
	public OrNode() {
		super(OperatorType.DOUBLE_BAR);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> items) {
		return Truthiness.isTruthy(left.evaluate(items)) || Truthiness.isTruthy(right.evaluate(items));
	}
	
	@Override
	public String toString() {
		 return this.describe();
	}
}
