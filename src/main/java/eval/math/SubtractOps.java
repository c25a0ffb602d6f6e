/*
 * Subtracts the second number from the first; Arithmetic.apply chooses the result type.
 */
package eval.math;

public class SubtractOps {

	public static Number subtract(Number a, Number b) {
		// For integers, Integer.MIN_VALUE minus 1 does not fit an int, so a Long comes back.
		return Arithmetic.apply(a, b, (x, y) -> x - y, (x, y) -> x - y);
	}
}
