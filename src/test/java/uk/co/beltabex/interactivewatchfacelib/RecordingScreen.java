/*
 * Tests read its public fields for the values that arrived last; the Boolean fields stay null
 * until their callback first runs, so an assertion can tell a call that never came from a false
 * value.
 */
package uk.co.beltabex.interactivewatchfacelib;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.WindowInsets;

import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreen;

/*
 * Test screen that fills the canvas with one colour and records what reaches it
 */
class RecordingScreen implements WatchFaceScreen {
    private final String mName;
    private final int mColour;

    /**
     * Counts onDrawScreen calls, so a test can prove that no frame was drawn.
     */
    public int Draws;
    public WindowInsets Insets;
    public Boolean Ambient;
    public Boolean LowBitAmbient;
    public Boolean Visible;

    RecordingScreen(String name, int colour) {
        mName = name;
        mColour = colour;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void onDrawScreen(Canvas canvas, Rect bounds) {
        Draws++;
        // Fills the whole canvas, so any pixel of the frame shows which screen drew last.
        canvas.drawColor(mColour);
    }

    @Override
    public void onApplyWindowInsetsForScreen(WindowInsets insets) {
        Insets = insets;
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean lowBitAmbient, CanvasWatchFaceService.Engine engine) {
        Ambient = inAmbientMode;
        LowBitAmbient = lowBitAmbient;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        Visible = visible;
    }
}
