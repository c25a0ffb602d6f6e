/*
 * Operators a Node's valueType() can report, each holding the text it is written as.
 */
package types;

public enum OperatorType implements ValueType {
	PLUS("+"),
	MINUS("-"),
	MOD("%"),
	EQ("=="),
	DOUBLE_BAR("||");

	/**
	 * Operator text as written in an expression, such as "||" for DOUBLE_BAR.
	 */
	private final String symbol;

	OperatorType(String symbol) {
		this.symbol = symbol;
	}

	public String symbol() {
		return symbol;
	}
}
