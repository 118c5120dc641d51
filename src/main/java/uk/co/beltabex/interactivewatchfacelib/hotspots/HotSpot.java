package uk.co.beltabex.interactivewatchfacelib.hotspots;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import uk.co.beltabex.interactivewatchfacelib.hotspots.actions.HotSpotAction;

/**
 * A touch rectangle bound to an action, optionally limited to one screen by name.
 */
public class HotSpot {
    /*
     * Internal key for hotspot
     */
    public String Key;


    /*
     * Rect defining the touch zone
     */
    public Rect Rect;


    /*
     * Action to be executed if the Hotspot is touched
     */
    public HotSpotAction Action;


    /*
     * Set true for the hotspot to react to taps
     */
    public boolean Show;

    /*
     * Screen the hotspot should be active on. Null means all screens
     */
    public String ScreenName;

    public HotSpot(Point location, Size size)
    {
        SetRect(location, size);
        // New hotspots react to taps until hidden.
        Show = true;
    }

    public void SetRect(Point location, Size size) {
        // The rectangle spans from location to location plus size, right and bottom edges
        // exclusive. For example, (10,20) with size 30x40 gives Rect(10,20,40,60).
        Rect = new Rect(location.x, location.y,location.x + size.getWidth(),location.y + size.getHeight());
    }
}
