/*
 * Wraps a bare operator token that can be described but not evaluated; evaluate always throws, and
 * valueType reports the operator itself as the value type.
 */
package expr.node;

import java.util.Map;

import types.OperatorType;
import types.ValueType;
import expr.Node;
import org.json.JSONObject;

public class SymbolNode implements Node {
	
	private final OperatorType operator;
	
	public SymbolNode(OperatorType operator) {
		this.operator = operator;
	}

	@Override
	public String describe() {
		return operator.symbol();
	}

	@Override
	public Object evaluate(Map<String, JSONObject> items) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return describe();
	}

	@Override
	public ValueType valueType() {
		return operator;
	}
}
