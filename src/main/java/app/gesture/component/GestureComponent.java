package app.gesture.component;

import android.view.View;

import app.gesture.action.ActionCallback;

import org.json.JSONObject;

/**
 * An app's component whose view gets gesture rules: the rules' parameters bind to its options, and
 * it accepts each action that fires.
 */
public interface GestureComponent extends ActionCallback {
  /**
   * The view that the component's gesture rules are set on.
   */
  View getHost();

  JSONObject getOptions();
}
