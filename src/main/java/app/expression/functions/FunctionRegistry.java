/*
 * Resolves a function name to a new Function and runs it for a parsed call. evaluate gets the name
 * from the call, looks it up through forName, and applies the match to the call's arguments. Each
 * lookup creates a fresh instance, so functions hold no state across calls.
 */
package app.expression.functions;

import app.expression.functions.parser.FunctionCall;

import android.text.TextUtils;

public class FunctionRegistry {
    public static Function forName(String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return null;
        }
        Function function = null;
        switch (functionName) {
            case "find":
                function = new FindFunction();
                break;
            case "exist":
                function = new ExistFunction();
                break;
            case "translate":
                function = new TranslateFunction();
                break;
            case "isDigit":
                function = new IsDigitFunction();
                break;
            default:
                break;
        }
        return function;
    }

    public static Object evaluate(FunctionCall functionCall) {
        if (functionCall == null) {
            return null;
        }
        Function function = forName(functionCall.getName());
        // An unknown name, or a null call, yields null rather than an exception.
        if (function == null) {
            return null;
        }
        // No model is passed, so context-dependent functions such as translate always return their
        // default here.
        return function.apply(null, functionCall.getArguments());
    }

}
