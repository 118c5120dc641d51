/*
 * Holds named tap zones in one shared instance and decides which one handles a tap. setHotSpot
 * creates or replaces zones and the other setters toggle or drop them by key; processTapCommand
 * filters by visibility, current screen and tap point, runs the first match's action and reports
 * whether a redraw is needed.
 */
package uk.co.beltabex.interactivewatchfacelib.hotspots;

import android.graphics.Point;
import android.support.wearable.watchface.WatchFaceService;
import android.util.Size;

import java.util.HashMap;

import uk.co.beltabex.interactivewatchfacelib.hotspots.actions.HotSpotAction;
import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreenManager;

public class HotSpotManager {

    private static final String TAG = HotSpotManager.class.getSimpleName();

    private static HotSpotManager managerInstance;

    protected HotSpotManager() {}

    public static HotSpotManager getInstance() {
        if(managerInstance == null) {
            managerInstance = new HotSpotManager();
        }
        return managerInstance;
    }

    // Hotspot storage
    private HashMap<String, HotSpot> mHotSpots = new HashMap<String, HotSpot>();

    /**
     * Only plain taps are tested; other tap types return both flags false, which leaves the event
     * to the default handler.
     */
    public HotSpotResult processTapCommand(@WatchFaceService.TapType int tapType, int x, int y)
    {
        // With no current screen this stays null, so only hotspots with no ScreenName can match.
        String screenName = null;
        HotSpotResult result = new HotSpotResult(false, false);
        if (WatchFaceScreenManager.getInstance().CurrentScreen != null) {
            screenName = WatchFaceScreenManager.getInstance().CurrentScreen.getName();
        }

        switch (tapType) {
            case WatchFaceService.TAP_TYPE_TAP:
                // Check HotSpots
                for (String key: mHotSpots.keySet()) {
                    HotSpot hotSpot = mHotSpots.get(key);
                    // Rect.contains includes the left and top edges only: a hotspot at (10,20)
                    // sized 30x40 spans (10,20,40,60), so (10,20) hits and (40,30) misses.
                    if(hotSpot.Show && (hotSpot.ScreenName == null || hotSpot.ScreenName.equals(screenName)) && hotSpot.Rect.contains(x,y)) {
                        result.HotSpotHit = true;

                        // The action's return value becomes RefreshRequired, which decides whether
                        // the engine redraws.
                        result.RefreshRequired = hotSpot.Action.performAction();
                        return result;
                    }
                }
                break;
        }
        return result;
    }



    /*
     * Create or update a hotspot active on all screens
     */
    public void setHotSpot(String key, Point location, Size size, boolean show, HotSpotAction action) {
        setHotSpot(key,location, size, show, action, null);
    }

    /*
     * Create or update a hotspot tied to the specified Screen
     */
    public void setHotSpot(String key, Point location, Size size, boolean show, HotSpotAction action, String screenName) {
        // Check if key exists
        HotSpot hotSpot;
        // An existing key keeps its object but every field is overwritten, so the five-argument
        // overload turns a screen-bound hotspot global.
        if (mHotSpots.containsKey(key)) {
            hotSpot = mHotSpots.get(key);
            hotSpot.SetRect(location,size);
        }
        else
        {
            hotSpot = new HotSpot(location, size);
        }
        hotSpot.Show = show;
        hotSpot.Key = key;
        hotSpot.Action = action;
        hotSpot.ScreenName = screenName;
        mHotSpots.put(key, hotSpot);
    }

    /*
     * Show hotspot according to key
     */
    public void showHotSpot(String key)
    {
        // Unknown keys are ignored.
        if (mHotSpots.containsKey(key))
        {
            HotSpot hotSpot = mHotSpots.get(key);
            hotSpot.Show = true;
            mHotSpots.put(key,hotSpot);
        }
    }

    /*
     * Hide hotspot according to key
     */
    public void hideHotSpot(String key)
    {
        if (mHotSpots.containsKey(key))
        {
            HotSpot hotSpot = mHotSpots.get(key);
            hotSpot.Show = false;
            mHotSpots.put(key, hotSpot);
        }
    }

    /*
     * Remove Hotspot according to key
     */
    public void removeHotSpot(String key)
    {
        if (mHotSpots.containsKey(key))
        {
            mHotSpots.remove(key);
        }
    }
}
