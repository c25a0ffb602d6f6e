/*
 * Evaluates plus: a null operand yields null, and the right side is skipped when the left is null;
 * a String on either side concatenates, otherwise both values go to AddOps as Numbers.
 */
package expr.node;

import java.util.Map;

import types.OperatorType;
import eval.math.AddOps;
import org.json.JSONObject;

public class AddNode extends BinaryNode {
	
	// per-thread builder reused for string concatenation
	private final static ThreadLocal<StringBuilder> builders = new ThreadLocal<StringBuilder>() {

		protected StringBuilder createBuilder() {
			return new StringBuilder();
		}
		
		@Override
		protected StringBuilder initialValue() {
			return createBuilder();
		}
	};
	
	public AddNode() {
		super(OperatorType.PLUS);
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
		
		if (v1 instanceof String || v2 instanceof String) {
			
			StringBuilder b = builders.get();
			
			b.append(v1);
			b.append(v2);
			
			String res = b.toString();
			// Reset after use so the next call on this thread starts empty instead of prefixed
			// with "ab" left over from "a"+"b".
			b.setLength(0);
			
			return res;
		}
		
		return AddOps.add((Number)v1, (Number)v2);
	}

}
