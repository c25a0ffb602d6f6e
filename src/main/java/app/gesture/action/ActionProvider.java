/*
 * Source of action factories, such as those ActionRegistry registers at load.
 */
package app.gesture.action;

import java.util.List;

public interface ActionProvider {
  List<ActionFactory> getFactories();
}
