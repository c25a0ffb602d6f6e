package expr.node;

import expr.Node;
import types.OperatorType;
import types.NodeKind;
import types.ValueType;

/**
 * Base class for all binary node that has one left and one right child expression, and one operator
 *
 */
public abstract class BinaryNode implements Node {

	/**
	 * Children start null and are filled by the setters; describe and evaluate assume both are set
	 * before use.
	 */
	protected Node left;
	protected Node right;
	protected OperatorType operator;

	protected BinaryNode(OperatorType operator) {
		this.operator = operator;
	}

	public void setRight(Node right) {
		this.right = right;
	}

	public void setLeft(Node left) {
		this.left = left;
	}
	
	@Override
	public String describe() {
		// Operands are joined to the symbol with no spaces, so "a+b" comes out, not "a + b".
		return left.describe() + operator.symbol() + right.describe();
	}
	
	@Override
	public ValueType valueType() {
		return NodeKind.OPERATOR_RESULT;
	}
	
	@Override
	public String toString() {
		return describe();
	}
}
