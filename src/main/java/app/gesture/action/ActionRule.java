/*
 * Parses a rule object into a trigger action from "on" and an ordered list of handler actions from
 * "handlers", with each string going through ActionParser using the same args.
 */
package app.gesture.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionRule {

  public static class Action {
    /**
     * Kept when the parsed URI carries no scheme.
     */
    private String scheme = "global";
    private String name;
    private Map<String, String> params;

    public String getScheme() {
      return scheme;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setParams(Map<String, String> params) {
      this.params = params;
    }

    public void setScheme(String scheme) {
      this.scheme = scheme;
    }

    public Map<String, String> getParams() {
      return params;
    }

    @Override
    public String toString() {
      return "Action{"
          + "scheme='" + scheme + '\''
          + ", name='" + name + '\''
          + ", params=" + params
          + '}';
    }
  }

  private Action trigger;
  /**
   * Handler actions in array order, without the entries that failed to parse.
   */
  private List<Action> actions;

  public static ActionRule parse(JSONObject data, JSONObject args) {
    if (data == null) {
      return null;
    }
    ActionRule rule = new ActionRule();
    // A missing "on" gives an empty string, so the trigger ends up null.
    String trigger = data.optString("on");
    JSONArray handlers = data.optJSONArray("handlers");
    rule.trigger = ActionParser.parseAction(trigger, args);
    // No handlers means no rule at all, even if the trigger parsed.
    if (handlers == null || handlers.length() <= 0) {
      return null;
    }
    ArrayList<Action> actions = new ArrayList<>();
    // Example: ["tap", ""] yields one action, since the empty string parses to null and is
    // dropped.
    for (int i = 0; i < handlers.length(); i++) {
      String action = handlers.optString(i);
      Action act = ActionParser.parseAction(action, args);
      if (act != null) {
        actions.add(act);
      }
    }
    rule.actions = actions;
    return rule;
  }

  public List<Action> getActions() {
    return actions;
  }

  public Action getTrigger() {
    return trigger;
  }

}
