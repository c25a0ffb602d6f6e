package app.gesture.action.trigger;

import android.content.Context;
import android.view.MotionEvent;

import app.gesture.action.ActionDispatcher;
import app.gesture.action.ActionFactory;
import app.gesture.action.ActionRegistry;
import app.gesture.action.ActionRule;
import app.gesture.component.GestureComponent;

import org.json.JSONObject;

/**
 * The gesture built for one rule; when it fires, the rule's actions go to the attached dispatcher.
 */
public abstract class Gesture {

  private ActionRule rule;
  private GestureComponent component;
  private ActionDispatcher dispatcher;

  /**
   * The rule's trigger name, e.g. "tap" for {"on":"tap"}.
   */
  public String getKey() {
    // Needs a rule. Only HandlerFactory sets one, so a gesture made any other way throws here.
    return rule.getTrigger().getName();
  }

  protected ActionRule getRule() {
    return rule;
  }

  public void attach(ActionDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  /**
   * Gestures that fire without touch (a timer, a sensor) begin here.
   */
  public void start() {
  }

  /**
   * Returns true when the gesture used the event.
   */
  public boolean handle(MotionEvent event) {
    return false;
  }

  protected void fire() {
    // Until attach, firing does nothing; the actions are not queued.
    if (dispatcher != null) {
      dispatcher.dispatch(component, getKey(), rule.getActions());
    }
  }

  public static class HandlerFactory {
    /**
     * Returns null when the rule doesn't parse or no factory has its trigger's name.
     */
    public static Gesture create(Context context, GestureComponent component, JSONObject rule,
        JSONObject options) {
      ActionRule actionRule = ActionRule.parse(rule, options);
      // A rule without a trigger can't be matched to a factory, so it is treated like one that
      // doesn't parse.
      if (actionRule == null || actionRule.getTrigger() == null) {
        return null;
      }
      ActionFactory factory = ActionRegistry.find(actionRule.getTrigger().getName());
      Gesture gesture = factory == null ? null : factory.createHandler(context);
      if (gesture != null) {
        // These are set after the factory builds the gesture, so its constructor can't read the
        // rule, but start and handle can.
        gesture.rule = actionRule;
        gesture.component = component;
      }
      return gesture;
    }
  }
}
