package eval.math;

public class ModuloOps {

	/**
	 * An integral modulo by zero throws ArithmeticException.
	 */
	public static Number modulo(Number a, Number b) {
		// A floating modulo by zero gives NaN instead; -7 % 3 gives -1.
		return Arithmetic.apply(a, b, (x, y) -> x % y, (x, y) -> x % y);
	}
}
