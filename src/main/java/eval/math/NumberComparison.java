package eval.math;

public class NumberComparison {

	/**
	 * Compares by value across types, so 1 equals 1.0.
	 */
	public static boolean equal(Number a, Number b) {
		// Float and double compare widened, so 0.1f does not equal 0.1.
		if (Arithmetic.isFloating(a, b)) {
			return a.doubleValue() == b.doubleValue();
		}
		return a.longValue() == b.longValue();
	}
}
