package app.expression.template.resolver;

import org.json.JSONObject;

/**
 * Compiles a resource once into a template that renders against a JSON context.
 */
public interface TemplateResolver {

    /**
     * One compile can render many times against different contexts.
     */
    Template compile(String resource);

    interface Template {
        Object render(JSONObject context);
    }
}
