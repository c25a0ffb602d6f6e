/*
 * Tests that binary operator nodes evaluate and describe the trees they head, once both operands
 * are attached. Trees are nested by hand, and the checks cover results that widen to a larger
 * numeric kind, string concatenation, null operands, equality by value across numeric kinds, and
 * truthiness in OR.
 */
package expr.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import expr.Node;
import types.NodeKind;
import types.OperatorType;

import org.junit.Test;

public class OperatorTreeTest {

	/**
	 * Returns the same node typed as its own class, so the result can be passed straight in as an
	 * operand of another join.
	 */
	private static <T extends BinaryNode> T join(T node, Node left, Node right) {
		node.setLeft(left);
		node.setRight(right);
		return node;
	}

	/**
	 * A constant leaf whose value is a string, used to reach the non-numeric branches; it ignores
	 * the items map.
	 */
	private static Node text(String value) {
		return new Node() {
			public String describe() { return value; }
			public Object evaluate(java.util.Map<String, org.json.JSONObject> items) { return value; }
			public types.ValueType valueType() { return NodeKind.CONSTANT; }
		};
	}

	private static Object evaluate(BinaryNode node, String left, String right) {
		// The items map is null here since numeric literal operands never read it.
		return join(node, new NumberNode(left), new NumberNode(right)).evaluate(null);
	}

	@Test
	public void treesEvaluateAndDescribeThemselves() {
		ModuloNode modulo = join(new ModuloNode(), new NumberNode("7"), new NumberNode("4"));
		SubtractNode minusOne = join(new SubtractNode(), modulo, new NumberNode("1"));
		// Traced: 7%4 is 3, minus 1 is 2, and 2==2 is true; describe joins the parts with no
		// spaces or parentheses.
		EqualsNode equalsTwo = join(new EqualsNode(), minusOne, new NumberNode("2"));
		assertEquals(true, equalsTwo.evaluate(null));
		assertEquals("7%4-1==2", equalsTwo.describe());
		assertEquals(NodeKind.OPERATOR_RESULT, equalsTwo.valueType());

		AddNode sum = join(new AddNode(), new NumberNode("1.5"), new NumberNode("1"));
		assertEquals(true, join(new EqualsNode(), sum, new NumberNode("2.5")).evaluate(null));

		assertNull(join(new AddNode(), new KeywordNode("null"), new NumberNode("1")).evaluate(null));
		assertEquals(false, join(new OrNode(), new NumberNode("0"), new KeywordNode("false")).evaluate(null));
		assertEquals("+", new SymbolNode(OperatorType.PLUS).describe());
	}

	@Test
	public void arithmeticKeepsTheOperandsKind() {
		assertEquals(3, evaluate(new AddNode(), "1", "2"));
		// The sum passes the int range, so a long is expected rather than a wrapped int.
		assertEquals(3000000000L, evaluate(new AddNode(), "2000000000", "1000000000"));
		assertEquals(-3000000000L, evaluate(new SubtractNode(), "-2000000000", "1000000000"));
		assertEquals(1.5f, evaluate(new ModuloNode(), "5.5", "2"));
		// 1.0e39 is beyond the float range, so the result is expected to be a Double.
		assertEquals(Double.class, evaluate(new SubtractNode(), "1.0e39", "1.0").getClass());
		assertEquals("a1", join(new AddNode(), text("a"), new NumberNode("1")).evaluate(null));
	}

	@Test
	public void equalityComparesNumbersByValueAndNullOnlyWithNull() {
		assertEquals(true, evaluate(new EqualsNode(), "1", "1.0"));
		assertEquals(true, evaluate(new EqualsNode(), "3000000000", "3000000000"));
		assertEquals(false, evaluate(new EqualsNode(), "1", "1.5"));
		assertEquals(true, join(new EqualsNode(), new KeywordNode("null"), new KeywordNode("NULL")).evaluate(null));
		assertEquals(false, join(new EqualsNode(), new KeywordNode("null"), new NumberNode("0")).evaluate(null));
	}

	@Test
	public void orFollowsTruthiness() {
		assertEquals(true, evaluate(new OrNode(), "0", "2.5"));
		// Both 0 and 0.0 count as false, so the OR is false; likewise an empty string below.
		assertEquals(false, evaluate(new OrNode(), "0", "0.0"));
		assertEquals(true, join(new OrNode(), new KeywordNode("null"), text("x")).evaluate(null));
		assertEquals(false, join(new OrNode(), new KeywordNode("null"), text("")).evaluate(null));
		assertEquals(true, join(new OrNode(), new KeywordNode("true"), new KeywordNode("null")).evaluate(null));
	}
}
