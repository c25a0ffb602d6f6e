package app.gesture.action.trigger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.ValueParser;

/**
 * Fires once on the main thread, after the trigger's delay in milliseconds (timer?delay=1500); at
 * once without one.
 */
public class TimerGesture extends Gesture {

  private final Handler handler = new Handler(Looper.getMainLooper());

  public TimerGesture(Context context) {
  }

  @Override
  public void start() {
    String delay = getRule().getTrigger().getParams().get("delay");
    // A missing or unreadable delay gives 0, so the gesture fires on the main looper's next turn.
    handler.postDelayed(this::fire, ValueParser.parseInt(delay, 0));
  }
}
