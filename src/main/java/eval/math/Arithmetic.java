package eval.math;

import java.util.function.DoubleBinaryOperator;
import java.util.function.LongBinaryOperator;

/**
 * Applies one operation to two numbers: a Double operand gives a Double, else a Float operand a
 * Float, else the result is integral, an Integer where it fits and a Long where it would overflow.
 */
final class Arithmetic {

	static boolean isFloating(Number a, Number b) {
		return a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
	}

	static Number apply(Number a, Number b, DoubleBinaryOperator floating, LongBinaryOperator integral) {
		// Double wins over Float: 1.5f + 1.0 is computed and returned as double.
		if (a instanceof Double || b instanceof Double) {
			return floating.applyAsDouble(a.doubleValue(), b.doubleValue());
		}
		if (isFloating(a, b)) {
			return (float) floating.applyAsDouble(a.floatValue(), b.floatValue());
		}
		long result = integral.applyAsLong(a.longValue(), b.longValue());
		// The (Number) casts stop the conditional from promoting both branches to long; 3 + 4
		// gives Integer 7, and past int range a Long.
		return result == (int) result ? (Number) (int) result : (Number) result;
	}
}
