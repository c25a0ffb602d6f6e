package app.track.event;

import java.util.Locale;

public enum CellType {
    NO_VALUE, // 无值
    VIDEO_CELL,
    VIDEO_HEAD,
    LIVE_CELL,
    LIVE_CARD;

    /**
     * Lowercases in the root locale, so VIDEO_CELL becomes "video_cell" for tracking.
     */
    public String lowerName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
