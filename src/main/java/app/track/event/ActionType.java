/*
 * User action types; lowerName gives the root-locale lowercase, e.g. "click".
 */
package app.track.event;

import java.util.Locale;

public enum ActionType {
    CLICK,
    DRAW;

    public String lowerName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
