/*
 * Node kinds a Node's valueType() can report when that value type is not an operator.
 */
package types;

public enum NodeKind implements ValueType {
	OPERATOR_RESULT,
	CONSTANT,
	NUMBER
}
