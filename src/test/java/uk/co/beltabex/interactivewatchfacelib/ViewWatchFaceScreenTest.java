/*
 * Checks that ViewWatchFaceScreen draws its background screen first and its view on top at a set
 * location, and that it passes insets, ambient state and visibility on to the background. Frames
 * are read from the engine's bitmap, which each invalidate redraws in place.
 */
package uk.co.beltabex.interactivewatchfacelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.View;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.co.beltabex.interactivewatchfacelib.screens.ViewWatchFaceScreen;
import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreenManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewWatchFaceScreenTest {

    @Test
    public void drawsBackgroundThenViewAtItsLocationMeasuredToItsOwnSize() {
        InteractiveWatchFaceService service = InteractiveWatchFaceServiceTest.createService();
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        View view = new View(service);
        view.setBackgroundColor(Color.RED);
        view.setMinimumWidth(20);
        // The red area asserted below is 20 by 10, these minimums, so the view is measured to that
        // size.
        view.setMinimumHeight(10);
        ViewWatchFaceScreen screen = new ViewWatchFaceScreen("view", service,
                new RecordingScreen("view background", Color.BLUE), view, new Point(30, 40));
        service.addScreen(screen);
        WatchFaceScreenManager.getInstance().setCurrentScreen("view");

        engine.invalidate();
        Bitmap frame = engine.getScreen();
        // From (30,40) the view covers x 30 to 49 and y 40 to 49; the pixels left, right and below
        // it show the blue background.
        assertEquals(Color.RED, frame.getPixel(30, 40));
        assertEquals(Color.RED, frame.getPixel(49, 49));
        assertEquals(Color.BLUE, frame.getPixel(29, 45));
        assertEquals(Color.BLUE, frame.getPixel(50, 45));
        assertEquals(Color.BLUE, frame.getPixel(35, 50));

        // A null location draws the view at the top-left, so (0,0) turns red and (30,40) shows the
        // background; frame is the same bitmap, redrawn.
        screen.setViewLocation(null);
        engine.invalidate();
        assertEquals(Color.RED, frame.getPixel(0, 0));
        assertEquals(Color.BLUE, frame.getPixel(30, 40));
    }

    @Test
    public void insetsAmbientAndVisibilityReachTheBackground() {
        InteractiveWatchFaceService service = InteractiveWatchFaceServiceTest.createService();
        RecordingScreen background = new RecordingScreen("pass through background", Color.BLUE);
        // No view, location or engine is given, since these calls only pass values on to the
        // background.
        ViewWatchFaceScreen screen = new ViewWatchFaceScreen("pass through", service, background, null, null);
        WindowInsets insets = new WindowInsets.Builder().build();
        screen.onApplyWindowInsetsForScreen(insets);
        screen.onAmbientModeChanged(true, true, null);
        screen.onVisibilityChanged(false);
        assertSame(insets, background.Insets);
        assertTrue(background.Ambient);
        assertTrue(background.LowBitAmbient);
        assertFalse(background.Visible);
    }
}
