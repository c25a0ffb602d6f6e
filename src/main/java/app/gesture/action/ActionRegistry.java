/*
 * Static, name-keyed registry of gesture factories, seeded from DefaultActionProvider when the
 * class loads.
 */
package app.gesture.action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionRegistry {

  private static Map<String, ActionFactory> factories = new HashMap<>();

  static {
    registerAll(new DefaultActionProvider().getFactories());
  }

  public static ActionFactory find(String name) {
    return factories.get(name);
  }

  /**
   * Null or empty lists are ignored and null entries skipped; a name already present is replaced.
   */
  public static void registerAll(List<ActionFactory> facts) {
    if (facts == null || facts.size() <= 0) {
      return;
    }
    for (ActionFactory factory : facts) {
      if (factory != null) {
        factories.put(factory.getName(), factory);
      }
    }
  }
}
