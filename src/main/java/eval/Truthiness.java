package eval;

public class Truthiness {

	/**
	 * Null and false are false; a number is true unless zero, a string unless empty; anything else
	 * is true.
	 */
	public static boolean isTruthy(Object value) {
		if (value == null) {
			return false;
		}
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			// NaN is unequal to zero, so it counts as true; -0.0 equals zero and is false.
			return ((Number) value).doubleValue() != 0;
		}
		if (value instanceof String) {
			return !((String) value).isEmpty();
		}
		return true;
	}
}
