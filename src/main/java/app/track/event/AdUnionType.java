/*
 * Ad slot types, with NO_VALUE meaning unset; lowerName lowercases in the root locale.
 */
package app.track.event;

import java.util.Locale;

public enum AdUnionType {
    NO_VALUE, // 无值
    AD_UNION_EXCITATION,
    AD_UNION_INSERT,
    AD_UNION_FEED,
    AD_UNION_DRAW;

    public String lowerName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
