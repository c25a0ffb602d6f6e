/*
 * Supplies the built-in gesture factories "slide", "tap" and "timer", each creating a fresh
 * SlideGesture, TapGesture or TimerGesture for the given context.
 */
package app.gesture.action;

import android.content.Context;

import app.gesture.action.trigger.Gesture;
import app.gesture.action.trigger.SlideGesture;
import app.gesture.action.trigger.TapGesture;
import app.gesture.action.trigger.TimerGesture;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionProvider implements ActionProvider {
  @Override
  public List<ActionFactory> getFactories() {
    // A new list is built on every call, so callers may keep or change it.
    List<ActionFactory> factories = new ArrayList<>();
    // Anonymous subclasses override createHandler, because the base factory returns null.
    factories.add(new ActionFactory("slide") {
      @Override
      public Gesture createHandler(Context context) {
        return new SlideGesture(context);
      }
    });
    factories.add(new ActionFactory("tap") {
      @Override
      public Gesture createHandler(Context context) {
        return new TapGesture(context);
      }
    });
    factories.add(new ActionFactory("timer") {
      @Override
      public Gesture createHandler(Context context) {
        return new TimerGesture(context);
      }
    });
    return factories;
  }
}
