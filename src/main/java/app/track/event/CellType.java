package app.track.event;

public enum CellType {
    NO_VALUE, // 无值
    VIDEO_CELL,
    VIDEO_HEAD,
    LIVE_CELL,
    LIVE_CARD;

    /**
     * Uses the default-locale toLowerCase, so VIDEO_CELL becomes "video_cell" for tracking.
     */
    public String lowerName() {
        return this.name().toLowerCase();
    }
}
