package app.expression.functions.parser;

/**
 * A call read from an expression, with its arguments already evaluated against the context.
 */
public class FunctionCall {
    private final String name;
    private final Object[] arguments;

    FunctionCall(String name, Object[] arguments) {
        this.name = name;
        // The array is kept as given; nested calls in it are already values.
        this.arguments = arguments;
    }

    public String getName() {
        return name;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
