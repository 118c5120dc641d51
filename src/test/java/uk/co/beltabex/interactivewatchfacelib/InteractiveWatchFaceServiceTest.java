/*
 * Tests the engine made by InteractiveWatchFaceService from the host's side: it sends taps,
 * properties, ambient changes, insets and visibility, then reads the current screen, a
 * RecordingScreen's fields or pixels of the bitmap that invalidate draws into at once. A tap on a
 * screen-changing hotspot redraws without another invalidate. Tap points are mapped through the
 * inverse of the matrix the last frame was drawn with.
 */
package uk.co.beltabex.interactivewatchfacelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.util.Size;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.co.beltabex.interactivewatchfacelib.hotspots.actions.ChangeWatchScreenHotSpotAction;
import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreenManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InteractiveWatchFaceServiceTest {

    /**
     * An empty subclass gives Robolectric a concrete service class; createService is also used by
     * other test classes.
     */
    public static class TestWatchFace extends InteractiveWatchFaceService {
    }

    static TestWatchFace createService() {
        // setupService creates the service and runs its onCreate.
        return Robolectric.setupService(TestWatchFace.class);
    }

    @Test
    public void tapOnHotSpotShowsAndDrawsTheScreenItNames() {
        TestWatchFace service = createService();
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        service.addScreen(new RecordingScreen("job first", Color.RED));
        service.addScreen(new RecordingScreen("job second", Color.BLUE));
        // The hotspot covers 10 to 59 on both axes and works only while "job first" is current.
        service.addHotSpot("job open second", new Point(10, 10), new Size(50, 50), true,
                new ChangeWatchScreenHotSpotAction("job second"), "job first");
        WatchFaceScreenManager.getInstance().setCurrentScreen("job first");
        engine.invalidate();
        assertEquals(Color.RED, engine.getScreen().getPixel(5, 5));

        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 20, 20, 0);

        assertEquals("job second", WatchFaceScreenManager.getInstance().CurrentScreen.getName());
        // No invalidate since the tap, yet the pixel is blue: the hit itself redrew the frame.
        assertEquals(Color.BLUE, engine.getScreen().getPixel(5, 5));
    }

    @Test
    public void tapsMapThroughTheInverseOfTheLastFramesMatrix() {
        TestWatchFace service = createService();
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        // Scaled by 2, the square at 10 to 30 in drawing units lands on pixels 20 to 60, while the
        // hotspot is given in drawing units.
        service.addScreen(new RecordingScreen("scaled", Color.BLACK) {
            @Override
            public void onDrawScreen(Canvas canvas, Rect bounds) {
                canvas.scale(2, 2);
                canvas.drawRect(10, 10, 30, 30, new Paint());
            }
        });
        service.addScreen(new RecordingScreen("scaled hit", Color.GREEN));
        service.addHotSpot("scaled square", new Point(10, 10), new Size(20, 20), true,
                new ChangeWatchScreenHotSpotAction("scaled hit"), "scaled");
        WatchFaceScreenManager.getInstance().setCurrentScreen("scaled");
        // This draw sets the matrix that the following taps are mapped through.
        engine.invalidate();

        // (12,12) maps to (6,6), outside 10 to 29, so nothing changes; unmapped, 12 would have
        // hit.
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 12, 12, 0);
        assertEquals("scaled", WatchFaceScreenManager.getInstance().CurrentScreen.getName());
        // (40,40) maps to (20,20), inside the square; unmapped, 40 would have missed.
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 40, 40, 0);
        assertEquals("scaled hit", WatchFaceScreenManager.getInstance().CurrentScreen.getName());
    }

    @Test
    public void lowBitPropertyReachesTheCurrentScreenOnAmbientChange() {
        CanvasWatchFaceService.Engine engine = createService().onCreateEngine();
        RecordingScreen screen = new RecordingScreen("ambient", Color.BLACK);
        WatchFaceScreenManager.getInstance().addScreen(screen);
        WatchFaceScreenManager.getInstance().setCurrentScreen("ambient");
        Bundle properties = new Bundle();
        properties.putBoolean(WatchFaceService.PROPERTY_LOW_BIT_AMBIENT, true);
        // The property arrives before the ambient change, and both values reach the screen with
        // that change.
        engine.onPropertiesChanged(properties);
        engine.onAmbientModeChanged(true);
        assertTrue(screen.Ambient);
        assertTrue(screen.LowBitAmbient);

        // An empty bundle turns low-bit off again, so a missing key reads as false.
        engine.onPropertiesChanged(new Bundle());
        engine.onAmbientModeChanged(false);
        assertFalse(screen.Ambient);
        assertFalse(screen.LowBitAmbient);
    }

    @Test
    public void insetsAndVisibilityReachTheCurrentScreenAndInsetsTheNextOneShown() {
        CanvasWatchFaceService.Engine engine = createService().onCreateEngine();
        RecordingScreen first = new RecordingScreen("insets first", Color.BLACK);
        RecordingScreen next = new RecordingScreen("insets next", Color.BLACK);
        WatchFaceScreenManager.getInstance().addScreen(first);
        WatchFaceScreenManager.getInstance().addScreen(next);
        WatchFaceScreenManager.getInstance().setCurrentScreen("insets first");
        WindowInsets insets = new WindowInsets.Builder().build();
        engine.onApplyWindowInsets(insets);
        engine.onVisibilityChanged(true);
        assertSame(insets, first.Insets);
        assertTrue(first.Visible);

        // Switching screens hands the stored insets to the new one
        WatchFaceScreenManager.getInstance().setCurrentScreen("insets next");
        assertSame(next, WatchFaceScreenManager.getInstance().CurrentScreen);
        assertSame(insets, next.Insets);
    }

    @Test
    public void withNoCurrentScreenEventsAndDrawingDoNotFail() {
        CanvasWatchFaceService.Engine engine = createService().onCreateEngine();
        WatchFaceScreenManager.getInstance().setCurrentScreen("no screen has this name");
        engine.onAmbientModeChanged(true);
        engine.onApplyWindowInsets(new WindowInsets.Builder().build());
        engine.onVisibilityChanged(true);
        engine.invalidate();
    }
}
