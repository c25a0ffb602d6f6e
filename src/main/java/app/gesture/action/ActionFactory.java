/*
 * Named factory for gestures; subclasses override createHandler to build one.
 */
package app.gesture.action;

import android.content.Context;

import app.gesture.action.trigger.Gesture;

public class ActionFactory {

  private String name;

  public ActionFactory(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * The base version builds nothing and returns null.
   */
  public Gesture createHandler(Context context) {
    return null;
  }
}
