/*
 * Contract for running a list of parsed actions for one trigger key.
 */
package app.gesture.action;

import app.gesture.component.GestureComponent;

import java.util.List;

public interface ActionDispatcher {
  void dispatch(GestureComponent host, String triggerKey, List<ActionRule.Action> actions);
}
