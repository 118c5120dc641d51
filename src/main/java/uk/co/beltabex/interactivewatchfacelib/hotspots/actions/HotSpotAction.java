package uk.co.beltabex.interactivewatchfacelib.hotspots.actions;

/*
 * Any Action required should be added to the performAction function
 *
 * Return true to indicate screen Refresh required or false indicating handling dealt with within action
 */
public abstract class HotSpotAction {
    /**
     * Called on the thread that delivers the tap. Returning true makes the engine invalidate.
     */
    public abstract boolean performAction();
}
