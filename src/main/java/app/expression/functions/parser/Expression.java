/*
 * Parses a ${...} expression into a tree of literal, path and call nodes, then evaluates that tree
 * against a JSON context. The private Parser walks the text once with a single cursor and recurses
 * for call arguments; parse then checks for the closing brace and rejects any text after it.
 * Evaluating a call returns a FunctionCall whose arguments are already computed, and any nested
 * call among them has already been run through FunctionRegistry.
 */
package app.expression.functions.parser;

import app.expression.functions.ExpressionParseException;
import app.expression.functions.FunctionRegistry;
import app.expression.functions.ProblemAreaException;

import expr.node.NumberNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One expression of a template written as ${...}: a call name(arg, ...), a quoted 'text', a
 * number, or a dotted path read from the context.
 */
public abstract class Expression {

    /**
     * Returns null for text that does not start with "${", which holds no expression; malformed
     * text throws ExpressionParseException.
     */
    public static Expression parse(String text) {
        // Text without the ${ prefix yields null rather than an error.
        if (text == null || !text.startsWith("${")) {
            return null;
        }
        try {
            Parser parser = new Parser(text);
            Expression expression = parser.expression();
            // Spaces may come before the closing brace, so ${ name } parses as the path name.
            parser.skipSpaces();
            if (!parser.next('}')) {
                throw parser.problem("unclosed expression", parser.pos);
            }
            // Any text after the brace is rejected, e.g. ${a}b fails with unexpected text starting
            // at b.
            if (parser.pos < text.length()) {
                throw parser.problem("unexpected text", parser.pos);
            }
            return expression;
        } catch (ProblemAreaException e) {
            throw new ExpressionParseException(text, e);
        }
    }

    /**
     * A call gives a FunctionCall, a quoted text its text, a number the number, a path the value
     * there or null.
     */
    public abstract Object evaluate(JSONObject context);

    private static class Literal extends Expression {
        private final Object value;

        Literal(Object value) {
            this.value = value;
        }

        @Override
        public Object evaluate(JSONObject context) {
            return value;
        }
    }

    private static class Path extends Expression {
        private final String[] keys;

        Path(String path) {
            // The -1 limit keeps empty pieces, so a.b. gives the keys a, b and an empty key rather
            // than just a and b.
            keys = path.split("\\.", -1);
        }

        @Override
        public Object evaluate(JSONObject context) {
            Object value = context;
            for (String key : keys) {
                if (!(value instanceof JSONObject)) {
                    return null;
                }
                value = ((JSONObject) value).opt(key);
            }
            // JSON null is mapped to Java null, so a stored null and a missing key look the same.
            return value == JSONObject.NULL ? null : value;
        }
    }

    private static class Call extends Expression {
        private final String name;
        private final List<Expression> arguments;

        Call(String name, List<Expression> arguments) {
            this.name = name;
            this.arguments = arguments;
        }

        @Override
        public Object evaluate(JSONObject context) {
            // Each argument is evaluated first. A nested call is run at once through
            // FunctionRegistry, so in f(g(1)) the outer FunctionCall holds g's result, not g
            // itself.
            Object[] values = new Object[arguments.size()];
            for (int i = 0; i < values.length; i++) {
                Object value = arguments.get(i).evaluate(context);
                values[i] = value instanceof FunctionCall ? FunctionRegistry.evaluate((FunctionCall) value) : value;
            }
            return new FunctionCall(name, values);
        }
    }

    private static class Parser {
        private final String text;
        /**
         * Starts just past the two characters of ${, which parse has already checked.
         */
        private int pos = 2;

        Parser(String text) {
            this.text = text;
        }

        ProblemAreaException problem(String message, int from) {
            // The error carries the text from the failing position to the end.
            return new ProblemAreaException(message, text.substring(from));
        }

        void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        boolean next(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        Expression expression() {
            skipSpaces();
            int start = pos;
            // At the end of text c is '}', which matches none of the branches below, so ${ or ${}
            // fails with expression expected.
            char c = pos < text.length() ? text.charAt(pos) : '}';
            if (next('\'')) {
                // Quoted text has no escapes; it ends at the next quote, and the literal keeps
                // neither quote.
                int end = text.indexOf('\'', pos);
                if (end < 0) {
                    throw problem("unclosed quote", start);
                }
                pos = end + 1;
                return new Literal(text.substring(start + 1, end));
            }
            // A number is a minus or a digit followed by digits and dots. Text that NumberNode
            // rejects with NumberFormatException becomes a malformed number error starting at the
            // number.
            if (c == '-' || Character.isDigit(c)) {
                do {
                    pos++;
                } while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'));
                try {
                    return new Literal(new NumberNode(text.substring(start, pos)).evaluate(null));
                } catch (NumberFormatException e) {
                    throw problem("malformed number", start);
                }
            }
            // Names start like Java identifiers and may contain dots, e.g. user.name or fn.
            if (!Character.isJavaIdentifierStart(c)) {
                throw problem("expression expected", start);
            }
            while (pos < text.length() && (Character.isJavaIdentifierPart(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            String name = text.substring(start, pos);
            skipSpaces();
            // A name that is not followed by an opening parenthesis is a path; spaces between the
            // name and the parenthesis are allowed.
            if (!next('(')) {
                return new Path(name);
            }
            List<Expression> arguments = new ArrayList<>();
            skipSpaces();
            // A closing parenthesis right away gives a call with no arguments, e.g. now().
            if (next(')')) {
                return new Call(name, arguments);
            }
            while (true) {
                arguments.add(expression());
                skipSpaces();
                if (next(')')) {
                    return new Call(name, arguments);
                }
                // Running out of text inside the argument list reports unclosed parenthesis from
                // the call's start.
                if (pos >= text.length()) {
                    throw problem("unclosed parenthesis", start);
                }
                // Arguments must be separated by commas, so f(a b) fails at b.
                if (!next(',')) {
                    throw problem("unexpected character", pos);
                }
            }
        }
    }
}
