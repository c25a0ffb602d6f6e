package app.gesture.action.trigger;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Fires once a press when it moves past the touch slop. A tap gesture on the same component takes
 * the press's down event, so a press begins at the first of its events that this gesture sees.
 */
public class SlideGesture extends Gesture {

  private final int touchSlop;
  private long downTime = -1;
  private float startX;
  private float startY;
  private boolean fired;

  public SlideGesture(Context context) {
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean handle(MotionEvent event) {
    // A new down time marks a new press, even when its down event went to another gesture.
    if (event.getDownTime() != downTime) {
      downTime = event.getDownTime();
      startX = event.getX();
      startY = event.getY();
      fired = false;
    }
    if (!fired && event.getActionMasked() == MotionEvent.ACTION_MOVE
        && Math.hypot(event.getX() - startX, event.getY() - startY) > touchSlop) {
      fired = true;
      fire();
    }
    // Every event is taken, whether it fired or not.
    return true;
  }
}
