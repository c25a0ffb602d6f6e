package app.gesture.action;

import android.net.Uri;

import app.gesture.component.GestureComponent;

import java.util.Map;

/**
 * Runs one action of a rule that fired.
 */
public interface ActionExecutor {
  void execute();

  class Factory {
    /**
     * The "global" scheme hands the action to the component as a URI with its bound parameters,
     * e.g. global://open?url=https://host/page; other schemes have no executor.
     */
    public static ActionExecutor create(GestureComponent component, String trigger,
        ActionRule.Action action) {
      if (!"global".equals(action.getScheme())) {
        return null;
      }
      // The action name goes in unencoded.
      StringBuilder uri = new StringBuilder(action.getScheme()).append("://").append(action.getName());
      char separator = '?';
      for (Map.Entry<String, String> param : action.getParams().entrySet()) {
        uri.append(separator).append(Uri.encode(param.getKey())).append('=')
            .append(Uri.encode(param.getValue(), ":/"));
        separator = '&';
      }
      return () -> component.accept(uri.toString());
    }
  }
}
