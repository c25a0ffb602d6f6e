/*
 * Robolectric tests that check how GestureHandler turns a JSON list of rules into gesture
 * triggers. Each rule has an "on" trigger and "handlers" action strings, and a triggered rule
 * delivers its action strings to a stub component. ${...} placeholders are bound from the
 * component's options. The tests cover tap, slide, timer, a shake trigger supplied through
 * ActionRegistry, scheme filtering, and the null results for malformed rules. The press helper
 * plays a touch sequence into a handler.
 */
package app.gesture.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.action.trigger.Gesture;
import app.gesture.component.GestureComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GestureHandlerTest {

  /**
   * Stub component: its options always hold id 42, and it records every action it accepts, in
   * order.
   */
  private static class Component implements GestureComponent {
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final List<String> accepted = new ArrayList<>();

    @Override
    public View getHost() {
      return view;
    }

    @Override
    public JSONObject getOptions() {
      return new JSONObject(Collections.singletonMap("id", 42));
    }

    @Override
    public void accept(String action) {
      accepted.add(action);
    }
  }

  private final Component component = new Component();

  /**
   * Sends DOWN at the first x, MOVE for each middle x and UP at the last. y is always 10, and
   * event times step one millisecond from downTime. With two xs there is no MOVE.
   */
  private static void press(GestureHandler handler, long downTime, float... xs) {
    handler.onTouch(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, xs[0], 10, 0));
    for (int i = 1; i < xs.length - 1; i++) {
      handler.onTouch(MotionEvent.obtain(downTime, downTime + i, MotionEvent.ACTION_MOVE, xs[i], 10, 0));
    }
    handler.onTouch(MotionEvent.obtain(downTime, downTime + xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], 10, 0));
  }

  @Test
  public void tapDeliversItsActionsInOrderWithBoundParameters() {
    // ${id} is bound to 42 from the options, and both handlers are delivered in their written
    // order.
    GestureHandler handler = GestureHandler.create(component,
        "[{\"on\":\"tap\",\"handlers\":[\"global://click?id=${id}\",\"global://open?url=https://example.org/a\"]}]");
    // The drift from 10 to 11 and back still counts as a tap.
    press(handler, 100, 10, 11, 10);
    assertEquals(List.of("global://click?id=42", "global://open?url=https://example.org/a"), component.accepted);
  }

  @Test
  public void slideAndTapOnOneComponentEachDeliverOnlyTheirOwnRule() {
    GestureHandler handler = GestureHandler.create(component, "[{\"on\":\"tap\",\"handlers\":[\"tapped\"]},"
        + "{\"on\":\"slide\",\"handlers\":[\"slid\"]}]");
    // A move from 10 to 300 fires only the slide rule, not the tap rule.
    press(handler, 100, 10, 12, 200, 300, 300);
    assertEquals(List.of("global://slid"), component.accepted);
    // A press with no movement fires only the tap rule, added after the slide's action.
    press(handler, 500, 50, 50);
    assertEquals(List.of("global://slid", "global://tapped"), component.accepted);
  }

  @Test
  public void timerRuleDeliversOnceAfterItsDelay() {
    // The handler is not kept: the timer rule is armed by create alone.
    GestureHandler.create(component, "[{\"on\":\"timer?delay=1000\",\"handlers\":[\"timeout?id=${id}\"]}]");
    // At 999 ms the 1000 ms delay has not passed, so nothing is delivered yet.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
    assertEquals(List.of(), component.accepted);
    // Five more seconds still leave one entry, so the timer fires once and does not repeat.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(List.of("global://timeout?id=42"), component.accepted);
  }

  @Test
  public void anAppsProviderServesShake() {
    // The factory for "shake" builds a Gesture whose start() fires at once.
    ActionProvider provider = () -> List.of(new ActionFactory("shake") {
      @Override
      public Gesture createHandler(android.content.Context context) {
        return new Gesture() {
          @Override
          public void start() {
            fire();
          }
        };
      }
    });
    // The factories are registered before create, so the "shake" rule can find its trigger.
    ActionRegistry.registerAll(provider.getFactories());
    GestureHandler handler = GestureHandler.create(component, "[{\"on\":\"shake\",\"handlers\":[\"shaken\"]}]");
    // A twist does not fire the shake rule.
    handler.onTwist();
    assertEquals(List.of(), component.accepted);
    handler.onShake();
    assertEquals(List.of("global://shaken"), component.accepted);
  }

  @Test
  public void unknownSchemesAreSkippedAndMalformedRulesGiveNoHandler() {
    GestureHandler handler = GestureHandler.create(component,
        "[{\"on\":\"tap\",\"handlers\":[\"native://vibrate\",\"global://close?reason=done%26gone\"]}]");
    press(handler, 100, 10, 10);
    assertEquals(List.of("global://close?reason=done%26gone"), component.accepted);
    // Unparsable JSON and an empty rule list both give no handler.
    assertNull(GestureHandler.create(component, "[{\"on\":\"tap\""));
    assertNull(GestureHandler.create(component, "[]"));
  }

  @Test
  public void rulesNeedHandlersAndATrigger() throws Exception {
    // A rule with no handlers gives null.
    assertNull(ActionRule.parse(new JSONObject("{\"on\":\"tap\",\"handlers\":[]}"), null));
    // The empty handler string is dropped, leaving one action. Its query becomes parameters, and y
    // is bound to "7" from the given options.
    ActionRule rule = ActionRule.parse(new JSONObject("{\"on\":\"tap\",\"handlers\":[\"\",\"a?x=1&y=${id}\"]}"),
        new JSONObject("{\"id\":\"7\"}"));
    assertEquals(1, rule.getActions().size());
    // Copying into a TreeMap sorts the keys, so the text is the same whatever the map's own order.
    assertEquals("{x=1, y=7}", new java.util.TreeMap<>(rule.getActions().get(0).getParams()).toString());
    // An unknown trigger such as "twist", or a missing "on", gives no handler.
    assertNull(Gesture.HandlerFactory.create(component.view.getContext(), component,
        new JSONObject("{\"on\":\"twist\",\"handlers\":[\"a\"]}"), null));
    assertNull(Gesture.HandlerFactory.create(component.view.getContext(), component,
        new JSONObject("{\"handlers\":[\"a\"]}"), null));
    // For a custom scheme, the part after "://" and before the path becomes the action's name.
    ActionRule.Action action = ActionParser.parseAction("custom://host/path?k=v", null);
    assertTrue(action.toString(), action.getScheme().equals("custom") && action.getName().equals("host"));
  }
}
