/*
 * Compiles a template string once and renders it against a JSON context, giving back a string.
 * compile wraps the parsed expression in a CompiledTemplate. render evaluates that expression each
 * time it is called. If the result is a function call, render hands it to FunctionRegistry.
 */
package app.expression.functions;

import app.expression.functions.parser.Expression;
import app.expression.functions.parser.FunctionCall;

import app.expression.template.resolver.TemplateResolver;

import org.json.JSONObject;

/**
 * Compiles template strings into expressions that are rendered against a JSON context.
 */
public class ExpressionResolver implements TemplateResolver {
    @Override
    public Template compile(String resource) {
        return CompiledTemplate.create(resource);
    }

    static class CompiledTemplate implements Template {

        private String text;
        private Expression expression;

        private CompiledTemplate(String expression) {
            text = expression;
            // Parsing happens once here and render reuses the tree; a null parse result makes
            // render return the raw text unchanged.
            this.expression = Expression.parse(expression);
        }

        public static CompiledTemplate create(String expression) {
            return new CompiledTemplate(expression);
        }

        @Override
        public Object render(JSONObject context) {
            if (expression == null) {
                return text;
            }
            Object result = expression.evaluate(context);
            if (result instanceof String) {
                return result;
            } else if (result instanceof FunctionCall) {
                // FunctionRegistry applies the function with a null model, so this render context
                // never reaches it.
                return String.valueOf(FunctionRegistry.evaluate((FunctionCall) result));
            }
            // Every other result, including null, is passed through String.valueOf, so null
            // renders as "null".
            return String.valueOf(result);
        }
    }
}
