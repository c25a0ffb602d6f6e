/*
 * Fluent builder for TrackEvent: each setter changes one field and returns this, so calls can be
 * chained. build copies the current fields into a new event.
 */
package app.track.event;

/**
 * 埋点对象 builder
 */
public class TrackEventBuilder {

    /**
     * Defaults used when a setter isn't called: time 0, empty label and extra, NO_VALUE slot and
     * cell types, a CLICK action and value 0.
     */
    private long eventTime = 0;
    private String label = ""; // 标签
    private String extra = "";
    private AdUnionType adUnionType = AdUnionType.NO_VALUE; // 广告位类型
    private CellType cellType = CellType.NO_VALUE;
    private ActionType actionType = ActionType.CLICK;
    private long value = 0L;

    /**
     * Each call makes a new event from the current state, so later setter calls don't change
     * events already built.
     */
    public TrackEvent build () {
        return new TrackEvent(eventTime, label, extra, adUnionType, cellType, actionType, value);
    }

    public TrackEventBuilder setActionType(ActionType actionType) {
        this.actionType = actionType;
        return this;
    }

    public TrackEventBuilder setLabel(String label) {
        // Setters accept null and replace the default, so setLabel(null) leaves the built event
        // with a null label.
        this.label = label;
        return this;
    }

    public TrackEventBuilder setAdUnionType(AdUnionType adUnionType) {
        this.adUnionType = adUnionType;
        return this;
    }

    public TrackEventBuilder setValue(long value) {
        this.value = value;
        return this;
    }

    public TrackEventBuilder setEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public TrackEventBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public TrackEventBuilder setCellType(CellType cellType) {
        this.cellType = cellType;
        return this;
    }
}
