package uk.co.beltabex.interactivewatchfacelib.hotspots;

/**
 * Outcome of one tap. RefreshRequired only has meaning when HotSpotHit is true.
 */
public class HotSpotResult {

    // Set if HotSpot clicked
    public boolean HotSpotHit;

    // Set if the action requires the screen to be redrawn
    public boolean RefreshRequired;

    public HotSpotResult(boolean hotSpotHit, boolean refreshRequired) {
        HotSpotHit = hotSpotHit;
        RefreshRequired = refreshRequired;
    }
}
