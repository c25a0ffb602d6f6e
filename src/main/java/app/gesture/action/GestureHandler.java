/*
 * Builds the gestures configured for a component and runs their actions. create turns a JSON array
 * of rule objects into gestures keyed by getKey and starts any timer gesture at once. The touch,
 * shake and twist entry points look up their gesture by key, attach this handler and start or feed
 * it. dispatch runs each action through an ActionExecutor against the host component.
 */
package app.gesture.action;

import android.text.TextUtils;
import android.view.MotionEvent;

import app.gesture.action.trigger.Gesture;
import app.gesture.action.trigger.SlideGesture;
import app.gesture.action.trigger.TapGesture;
import app.gesture.component.GestureComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GestureHandler implements ActionDispatcher {

  private Map<String, Gesture> handlers;
  private GestureComponent host;
  /**
   * Result of the last tap gesture, read in onTouch.
   */
  private boolean handled;

  public GestureHandler(GestureComponent host, Map<String, Gesture> handlers) {
    this.host = host;
    this.handlers = handlers;
  }

  public static GestureHandler create(GestureComponent host, String defaultRules) {
    if (host == null || TextUtils.isEmpty(defaultRules)) {
      return null;
    }
    try {
      JSONArray array = new JSONArray(defaultRules);
      // An empty array or invalid JSON yields null, but rules that build no gesture still give a
      // handler with an empty map.
      if (array.length() <= 0) {
        return null;
      }
      Map<String, Gesture> handlers = new HashMap<>();
      Gesture gestureHandler = null;
      for (int i = 0; i < array.length(); i++) {
        JSONObject data = array.optJSONObject(i);
        if (data == null) {
          continue;
        }
        // Each gesture is built from the host's context, the rule object and the host's options.
        gestureHandler = Gesture.HandlerFactory.create(host.getHost().getContext(),
            host, data, host.getOptions());
        if (gestureHandler != null) {
          // A later rule with the same key replaces an earlier one.
          handlers.put(gestureHandler.getKey(), gestureHandler);
        }
      }
      GestureHandler handler = new GestureHandler(host, handlers);
      // Only the timer starts here; the other gestures start from their entry points.
      Gesture timer = handler.findHandler("timer");
      if (timer != null) {
        timer.attach(handler);
        timer.start();
      }
      return handler;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  private Gesture findHandler(String key) {
    if (handlers == null || handlers.isEmpty()) {
      return null;
    }
    if (TextUtils.isEmpty(key)) {
      return null;
    }
    return handlers.get(key);
  }

  private void dispatchActions(String trigger, List<ActionRule.Action> actions) {
    if (actions == null || actions.isEmpty()) {
      return;
    }
    ActionExecutor executor;
    for (ActionRule.Action action : actions) {
      if (action == null) {
        continue;
      }
      // Actions run in list order; a null action or a null executor is skipped.
      executor = ActionExecutor.Factory.create(host, trigger, action);
      if (executor != null) {
        executor.execute();
      }
    }
  }

  @Override
  public void dispatch(GestureComponent host, String trigger, List<ActionRule.Action> actions) {
    dispatchActions(trigger, actions);
  }

  public void onTwist() {
    Gesture twist = findHandler("twist");
    if (twist != null) {
      // Each entry point attaches this handler before starting or feeding the gesture.
      twist.attach(this);
      twist.start();
    }
  }

  public void onShake() {
    Gesture shake = findHandler("shake");
    if (shake != null) {
      shake.attach(this);
      shake.start();
    }
  }

  public void onShakeRepeat() {
    Gesture shakeRepeat = findHandler("shake");
    if (shakeRepeat != null) {
      shakeRepeat.attach(this);
      shakeRepeat.start();
    }
  }

  // A tap that consumes the event takes precedence over the slide gesture.
  public boolean onTouch(MotionEvent event) {
    final Gesture tap = findHandler("tap");
    // The instanceof check also rules out a null or differently typed gesture under the key.
    if (tap instanceof TapGesture) {
      tap.attach(this);
      handled = tap.handle(event);
    }
    if (handled) {
      return true;
    }
    Gesture slide = findHandler("slide");
    if (slide instanceof SlideGesture) {
      slide.attach(this);
      return slide.handle(event);
    }
    return handled;
  }
}
