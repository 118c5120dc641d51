/*
 * Hotspot action that makes the named screen current and returns true so the engine redraws; an
 * unregistered name leaves no current screen.
 */
package uk.co.beltabex.interactivewatchfacelib.hotspots.actions;

import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreenManager;

public class ChangeWatchScreenHotSpotAction extends HotSpotAction {
    private String mScreenName;

    public ChangeWatchScreenHotSpotAction(String screenName) {
        mScreenName = screenName;
    }

    @Override
    public boolean performAction() {
        WatchFaceScreenManager.getInstance().setCurrentScreen(mScreenName);
        return true;
    }
}
