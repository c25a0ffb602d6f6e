/*
 * Evaluates modulo: returns null when either operand is null, skipping the right when the left
 * already is, and otherwise casts both to Number for ModuloOps.
 */
package expr.node;

import java.util.Map;

import types.OperatorType;
import eval.math.ModuloOps;
import org.json.JSONObject;

public class ModuloNode extends BinaryNode {
	public ModuloNode() {
		super(OperatorType.MOD);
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
		
		return ModuloOps.modulo((Number)v1, (Number)v2);
	}

}
