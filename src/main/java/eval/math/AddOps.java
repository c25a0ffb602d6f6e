/*
 * Adds two numbers; Arithmetic.apply chooses the result type from the operand types.
 */
package eval.math;

public class AddOps {

	public static Number add(Number a, Number b) {
		// For integers, Integer.MAX_VALUE plus 1 does not fit an int, so a Long comes back.
		return Arithmetic.apply(a, b, (x, y) -> x + y, (x, y) -> x + y);
	}
}
