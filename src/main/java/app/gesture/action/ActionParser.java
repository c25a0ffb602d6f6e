/*
 * Turns an action URI string into an Action holding a scheme, a name and query parameters.
 */
package app.gesture.action;

import android.net.Uri;
import android.text.TextUtils;

import app.gesture.util.GestureHost;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ActionParser {
  public static ActionRule.Action parseAction(String action, JSONObject data) {
    if (TextUtils.isEmpty(action)) {
      return null;
    }
    ActionRule.Action act = new ActionRule.Action();
    Uri uri = Uri.parse(action);
    if (uri == null) {
      // 扔掉不合法的 action
      return null;
    }
    if (!TextUtils.isEmpty(uri.getScheme())) {
      act.setScheme(uri.getScheme());
    }
    String host = uri.getAuthority();
    act.setName(TextUtils.isEmpty(host) ? uri.getPath() : host);
    Map<String, String> params = new HashMap<>();
    Set<String> names = uri.getQueryParameterNames();
    if (names != null && names.size() > 0) {
      for (String name : names) {
        // Values pass through GestureHost.resolve with data; a repeated key keeps only its first
        // value.
        params.put(name, GestureHost.resolve(uri.getQueryParameter(name), data));
      }
    }
    act.setParams(params);
    return act;
  }
}
