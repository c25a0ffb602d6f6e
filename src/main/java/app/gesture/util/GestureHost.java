package app.gesture.util;

import app.expression.functions.ExpressionResolver;

import org.json.JSONObject;

public class GestureHost {

  /**
   * Renders the value as a template against the data, so "${link}" binds; plain values pass
   * unchanged.
   */
  public static String resolve(String value, JSONObject data) {
    if (value == null) {
      return null;
    }
    // Compiles on each call; String.valueOf turns a null render into the text "null".
    return String.valueOf(new ExpressionResolver().compile(value).render(data));
  }
}
