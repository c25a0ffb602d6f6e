/*
 * Holds the fields of one tracking event. The constructor sets them all, and this class offers no
 * setters, only getters; TrackEventBuilder fills in default values for anything the caller leaves
 * unset.
 */
package app.track.event;

public class TrackEvent {

    private long eventTime;
    private String label; // 标签
    private String extra;
    private AdUnionType adUnionType; // 广告位类型
    private CellType cellType;
    private ActionType actionType;
    private long value;

    /**
     * Stores every argument exactly as given, with no null or range checks, so nulls passed here
     * come back from the getters.
     */
    public TrackEvent(long eventTime, String label, String extra, AdUnionType adUnionType, CellType cellType, ActionType actionType, long value) {
        this.eventTime = eventTime;
        this.label = label;
        this.extra = extra;
        this.adUnionType = adUnionType;
        this.cellType = cellType;
        this.actionType = actionType;
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public String getLabel() {
        return label;
    }

    public CellType getCellType() {
        return cellType;
    }

    public AdUnionType getAdUnionType() {
        return adUnionType;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getExtra() {
        return extra;
    }
}
