/*
 * Checks that TrackEventBuilder's defaults apply when nothing is set, and that every setter's
 * value reaches the built TrackEvent.
 */
package app.track.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrackEventBuilderTest {

    @Test
    public void buildsEventsWithDefaultsOrTheValuesSet() {
        // An empty builder gives time 0, empty label and extra, NO_VALUE for both union and cell
        // type, CLICK as the action and value 0.
        TrackEvent defaults = new TrackEventBuilder().build();
        assertEquals(0, defaults.getEventTime());
        assertEquals("", defaults.getLabel());
        assertEquals("", defaults.getExtra());
        assertEquals(AdUnionType.NO_VALUE, defaults.getAdUnionType());
        assertEquals(CellType.NO_VALUE, defaults.getCellType());
        assertEquals(ActionType.CLICK, defaults.getActionType());
        assertEquals(0, defaults.getValue());

        // The setters chain, each returning the builder, so one expression sets every field.
        TrackEvent event = new TrackEventBuilder().setEventTime(1700L).setLabel("feed").setExtra("{}")
                .setAdUnionType(AdUnionType.AD_UNION_FEED).setCellType(CellType.VIDEO_CELL)
                .setActionType(ActionType.DRAW).setValue(3).build();
        assertEquals(1700L, event.getEventTime());
        assertEquals("feed", event.getLabel());
        assertEquals("{}", event.getExtra());
        // lowerName gives the constant's name in lower case, so AD_UNION_FEED becomes
        // "ad_union_feed".
        assertEquals("ad_union_feed", event.getAdUnionType().lowerName());
        assertEquals("video_cell", event.getCellType().lowerName());
        assertEquals("draw", event.getActionType().lowerName());
        assertEquals(3, event.getValue());
    }
}
