/*
 * Tests the HotSpotManager singleton directly: hidden, shown and removed hotspots, screen binding,
 * replacing a key, the exact hit rectangle, tap types and the action's return value. Both managers
 * keep their state between tests, so each test uses its own keys and removes every unbound hotspot
 * it adds; "on a" stays, bound to a screen no later test makes current.
 */
package uk.co.beltabex.interactivewatchfacelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Point;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.beltabex.interactivewatchfacelib.hotspots.HotSpotManager;
import uk.co.beltabex.interactivewatchfacelib.hotspots.HotSpotResult;
import uk.co.beltabex.interactivewatchfacelib.hotspots.actions.HotSpotAction;
import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreenManager;

@RunWith(RobolectricTestRunner.class)
public class HotSpotManagerTest {

    private final HotSpotManager mManager = HotSpotManager.getInstance();

    /**
     * Counts its runs and returns a fixed value, which the manager reports as RefreshRequired, so
     * one class serves both redraw and no-redraw cases.
     */
    static class CountingAction extends HotSpotAction {
        private final boolean mRefresh;
        int Runs;

        CountingAction(boolean refresh) {
            mRefresh = refresh;
        }

        @Override
        public boolean performAction() {
            Runs++;
            return mRefresh;
        }
    }

    /**
     * Sends a plain tap and keeps only whether a hotspot was hit.
     */
    private boolean tap(int x, int y) {
        return mManager.processTapCommand(WatchFaceService.TAP_TYPE_TAP, x, y).HotSpotHit;
    }

    @Test
    public void hiddenHotSpotIgnoresTapsUntilShownAndRemovedOneIsGone() {
        // The false flag adds the hotspot hidden, so the first tap misses.
        mManager.setHotSpot("hidden", new Point(0, 0), new Size(10, 10), false, new CountingAction(true));
        assertFalse(tap(5, 5));
        mManager.showHotSpot("hidden");
        assertTrue(tap(5, 5));
        mManager.hideHotSpot("hidden");
        assertFalse(tap(5, 5));

        mManager.showHotSpot("hidden");
        // Shown first, so the miss that follows comes from the removal and not from hiding.
        mManager.removeHotSpot("hidden");
        assertFalse(tap(5, 5));
    }

    @Test
    public void boundHotSpotReactsOnlyOnItsScreenAndUnboundOneOnEveryScreenAndNone() {
        WatchFaceScreenManager screens = WatchFaceScreenManager.getInstance();
        screens.addScreen(new RecordingScreen("bound a", Color.BLACK));
        screens.addScreen(new RecordingScreen("bound b", Color.BLACK));
        mManager.setHotSpot("on a", new Point(0, 0), new Size(10, 10), true, new CountingAction(true), "bound a");
        mManager.setHotSpot("everywhere", new Point(20, 0), new Size(10, 10), true, new CountingAction(true));

        screens.setCurrentScreen("bound a");
        assertTrue(tap(5, 5));
        assertTrue(tap(25, 5));
        screens.setCurrentScreen("bound b");
        assertFalse(tap(5, 5));
        assertTrue(tap(25, 5));
        // No screen has this name, so no screen is current; the bound hotspot misses while the
        // unbound one still hits.
        screens.setCurrentScreen("no screen has this name");
        assertFalse(tap(5, 5));
        assertTrue(tap(25, 5));
        mManager.removeHotSpot("everywhere");
    }

    @Test
    public void settingAKeyAgainReplacesRectangleActionAndScreenBinding() {
        CountingAction first = new CountingAction(true);
        CountingAction second = new CountingAction(true);
        mManager.setHotSpot("reset", new Point(0, 0), new Size(10, 10), true, first, "reset screen");
        // Reusing the key replaces rectangle, action and binding together: the old spot misses,
        // the old action never runs, and the hit under an unknown screen shows the binding to
        // "reset screen" is gone.
        mManager.setHotSpot("reset", new Point(50, 50), new Size(10, 10), true, second);
        WatchFaceScreenManager.getInstance().setCurrentScreen("no screen has this name");

        assertFalse(tap(5, 5));
        assertTrue(tap(55, 55));
        assertEquals(0, first.Runs);
        assertEquals(1, second.Runs);
        mManager.removeHotSpot("reset");
    }

    @Test
    public void onlyPlainTapsHitFromLocationToLocationPlusSizeWithRightAndBottomEdgesOutside() {
        // The rectangle holds x 100 to 129 and y 200 to 239, since 100 + 30 = 130 and 200 + 40 =
        // 240 fall just outside.
        mManager.setHotSpot("edges", new Point(100, 200), new Size(30, 40), true, new CountingAction(true));
        assertTrue(tap(100, 200));
        assertTrue(tap(129, 239));
        assertFalse(tap(99, 220));
        assertFalse(tap(110, 199));
        assertFalse(tap(130, 220));
        assertFalse(tap(110, 240));
        // Touch and touch-cancel inside the rectangle do not count; only TAP_TYPE_TAP hits.
        assertFalse(mManager.processTapCommand(WatchFaceService.TAP_TYPE_TOUCH, 110, 220).HotSpotHit);
        assertFalse(mManager.processTapCommand(WatchFaceService.TAP_TYPE_TOUCH_CANCEL, 110, 220).HotSpotHit);
        mManager.removeHotSpot("edges");
    }

    @Test
    public void actionReturningFalseIsAHitWithNoRedraw() {
        InteractiveWatchFaceService service = InteractiveWatchFaceServiceTest.createService();
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        RecordingScreen screen = new RecordingScreen("no redraw", Color.BLACK);
        service.addScreen(screen);
        WatchFaceScreenManager.getInstance().setCurrentScreen("no redraw");
        CountingAction action = new CountingAction(false);
        service.addHotSpot("no redraw", new Point(0, 0), new Size(10, 10), true, action, "no redraw");

        HotSpotResult result = mManager.processTapCommand(WatchFaceService.TAP_TYPE_TAP, 5, 5);
        assertTrue(result.HotSpotHit);
        assertFalse(result.RefreshRequired);
        // The engine runs the action a second time yet draws nothing, since the action asked for
        // no redraw and this test never calls invalidate.
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 5, 5, 0);
        assertEquals(2, action.Runs);
        assertEquals(0, screen.Draws);
        mManager.removeHotSpot("no redraw");
    }
}
