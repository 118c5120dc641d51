package uk.co.beltabex.interactivewatchfacelib.screens;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.WindowInsets;

/*
 * Interface for Screens to be managed by ScreenManager
 */
public interface WatchFaceScreen {

    /**
     * Log tag shared by implementations.
     */
    public static final String TAG = WatchFaceScreen.class.getSimpleName();

    /*
     * Name the screen is registered and looked up by
     */
    String getName();

    /*
     * Draw to screen function for Screen
     */
    void onDrawScreen(Canvas canvas, Rect bounds);

    /*
     * Pass the window insets, e.g. for non-rectangular screens
     */
    void onApplyWindowInsetsForScreen(WindowInsets insets);

    /*
     * Inform the screen that the watch has entered or exited Ambient Mode
     */
    void onAmbientModeChanged(boolean inAmbientMode, boolean lowBitAmbient, CanvasWatchFaceService.Engine engine);

    /*
     * Notify the screen that the watch face is being shown or hidden
     */
    void onVisibilityChanged(boolean visible);
}
