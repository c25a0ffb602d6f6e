/*
 * Callback contract that receives a single action as a string.
 */
package app.gesture.action;

public interface ActionCallback {
  void accept(String action);
}
