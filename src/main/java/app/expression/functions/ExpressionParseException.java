/*
 * Unchecked exception that wraps a failed expression parse, putting the expression text in its
 * message.
 */
package app.expression.functions;

public class ExpressionParseException extends RuntimeException {

    public ExpressionParseException(String expression, Throwable cause) {
        super("Unable to parse expression:" + expression, cause);
    }

}
