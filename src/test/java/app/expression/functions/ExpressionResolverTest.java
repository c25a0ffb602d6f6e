/*
 * Robolectric tests for ExpressionResolver, which compiles text with ${...} expressions and
 * renders it against a JSON context. The tests cover path lookups, number literals and nested
 * function calls, and FunctionRegistry finding functions by name. They also check ExistFunction's
 * false cases, and the ExpressionParseException each malformed template raises, with a cause
 * naming the problem and the text where it starts.
 */
package app.expression.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionResolverTest {

    /**
     * Compiles the template and renders it with the context JSON in one step. A bad template
     * throws from compile, before anything is rendered.
     */
    private static Object render(String template, String context) throws Exception {
        return new ExpressionResolver().compile(template).render(new JSONObject(context));
    }

    @Test
    public void templatesRenderAgainstTheContext() throws Exception {
        // data.json holds JSON as a string, and find parses it; the escaping produces {"a":"7"}
        // inside that string.
        String context = "{\"title\":\"Hello\",\"data\":{\"json\":\"{\\\"a\\\":\\\"7\\\"}\"}}";
        assertEquals("7", render("${find(data.json,'a','none')}", context));
        assertEquals("none", render("${find(data.json, 'b', 'none')}", context));
        assertEquals("Hello", render("${title}", context));
        // A path through a missing object renders as the text "null" instead of throwing.
        assertEquals("null", render("${data.missing.title}", context));
        // The spaces inside ${ } are ignored, and the literal comes back as the text "12.5".
        assertEquals("12.5", render("${ 12.5 }", context));
        assertEquals("plain words", render("plain words", context));
        // Calls nest: find returns "42", and isDigit turns that into true, which renders as
        // "true".
        assertEquals("true", render("${isDigit(find('{\"n\":\"42\"}','n','x'))}", context));
        assertThrows(ExpressionParseException.class, () -> new ExpressionResolver().compile("${find('x'"));
    }

    @Test
    public void registryRunsEachFunctionByName() throws Exception {
        JSONObject context = new JSONObject("{\"i18n\":{\"fr\":{\"hello\":\"bonjour\"}}}");
        // find returns the found value as text, so the JSON number 1 comes back as "1".
        assertEquals("1", FunctionRegistry.forName("find").apply(null, new Object[]{"{\"a\":1}", "a", "x"}));
        assertEquals(true, FunctionRegistry.forName("exist").apply(null, new Object[]{"{\"a\":1}", "a"}));
        // translate looks up i18n.<language>.<key> in the context, and gives the third argument
        // when that language is missing.
        assertEquals("bonjour", FunctionRegistry.forName("translate").apply(context, new Object[]{"hello", "fr", "hi"}));
        assertEquals("hi", FunctionRegistry.forName("translate").apply(context, new Object[]{"hello", "de", "hi"}));
        assertEquals(false, FunctionRegistry.forName("isDigit").apply(null, new Object[]{"4x"}));
        // Unknown names, the empty one included, give null instead of throwing.
        assertNull(FunctionRegistry.forName("unknown"));
        assertNull(FunctionRegistry.forName(""));
    }

    @Test
    public void existNeedsTwoArgumentsValidJsonAndTheKey() {
        Function exist = new ExistFunction();
        // Each of these gives false: fewer than two arguments, empty or unparsable JSON, or a
        // missing key.
        assertEquals(false, exist.apply(null, new Object[]{"{\"a\":1}"}));
        assertEquals(false, exist.apply(null, new Object[]{"", "a"}));
        assertEquals(false, exist.apply(null, new Object[]{"{a:", "a"}));
        assertEquals(false, exist.apply(null, new Object[]{"{\"a\":1}", "b"}));
    }

    @Test
    public void malformedExpressionsNameTheProblemArea() {
        // Each pair is a template and the message its cause should carry: the reason, then
        // "problem area:", then the text from where parsing failed to the end. An unclosed
        // expression leaves nothing after the colon.
        String[][] cases = {
                {"${find('x'", "unclosed parenthesis,problem area:find('x'"},
                {"${find('x}", "unclosed quote,problem area:'x}"},
                {"${find('x' ; 'y')}", "unexpected character,problem area:; 'y')}"},
                {"${title", "unclosed expression,problem area:"},
                {"${title} tail", "unexpected text,problem area: tail"},
                {"${#}", "expression expected,problem area:#}"},
                {"${1.2.3}", "malformed number,problem area:1.2.3}"},
        };
        for (String[] c : cases) {
            ExpressionParseException e = assertThrows(ExpressionParseException.class,
                    () -> new ExpressionResolver().compile(c[0]));
            // The outer message must end with the whole template, while the cause holds the exact
            // reason.
            assertTrue(e.getMessage(), e.getMessage().endsWith(c[0]));
            assertEquals(c[1], e.getCause().getMessage());
        }
    }
}
