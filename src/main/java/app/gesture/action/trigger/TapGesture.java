/*
 * Recognises a tap. The down position is stored, and any move or release beyond the touch slop
 * marks the press as moved. A release that stays within the slop fires the rule and consumes the
 * event.
 */
package app.gesture.action.trigger;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Fires when a press is released within the touch slop of where it began.
 */
public class TapGesture extends Gesture {

  private final int touchSlop;
  private float downX;
  private float downY;
  private boolean moved;

  public TapGesture(Context context) {
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean handle(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        moved = false;
        return true;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        // moved stays set for the rest of the press, so a press that strays past the slop and
        // comes back still doesn't fire; with a slop of 8, a 10 px move blocks the tap.
        moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
        // Move events are never consumed, and neither is a moved release.
        if (moved || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
          return false;
        }
        fire();
        return true;
      default:
        return false;
    }
  }
}
