package uk.co.beltabex.interactivewatchfacelib;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.util.Size;
import android.view.WindowInsets;

import uk.co.beltabex.interactivewatchfacelib.hotspots.HotSpotManager;
import uk.co.beltabex.interactivewatchfacelib.hotspots.HotSpotResult;
import uk.co.beltabex.interactivewatchfacelib.hotspots.actions.HotSpotAction;
import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreen;
import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreenManager;

/**
 * Base watch face service that sends taps to hotspots and drawing, insets, ambient and visibility
 * events to the current screen. Screens and hotspots live in process-wide singletons, so every
 * engine shares them.
 */
public abstract class InteractiveWatchFaceService extends CanvasWatchFaceService {


    @Override
    public CanvasWatchFaceService.Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends CanvasWatchFaceService.Engine {

        // Is the device low-bit?
        boolean mLowBitAmbient;

        // Transform matrix to scale touch inputs with
        private Matrix mMatrix;

        @Override
        public void onTapCommand(@WatchFaceService.TapType int tapType, int x, int y, long eventTime) {
            // Need to scale x & y inputs based on screen scaling
            if (mMatrix != null) {
                // The matrix saved at the end of the last draw maps hotspot space to device
                // pixels, so device tap coordinates go through its inverse. Before the first draw
                // there is no matrix and taps are used unscaled.
                float[] px = new float[]{x,y};
                Matrix inverse = new Matrix();
                mMatrix.invert(inverse);
                inverse.mapPoints(px);
                // Truncating to int drops any fraction, so a tap that maps to 10.9 tests against
                // pixel 10.
                x = (int)px[0];
                y = (int)px[1];
            }
            HotSpotResult hotSpotResult = HotSpotManager.getInstance().processTapCommand(tapType, x, y);
            // A hit consumes the tap, and the base engine is never told about it. Only misses fall
            // through to the default tap handling.
            if (hotSpotResult.HotSpotHit) {
                if (hotSpotResult.RefreshRequired) {
                    invalidate();
                }
            } else {
                super.onTapCommand(tapType, x, y, eventTime);
            }
        }

        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            // Stored so it can be handed to the current screen on each ambient change. It defaults
            // to false when the property is absent.
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false);
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            WatchFaceScreen watchFaceScreen = WatchFaceScreenManager.getInstance().CurrentScreen;
            if (watchFaceScreen != null) {
                watchFaceScreen.onAmbientModeChanged(inAmbientMode, mLowBitAmbient, this);
            }
        }

        /*
         * Pass the window insets to the current screen and remember them
         * for screens shown later.
         */
        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            WatchFaceScreen watchFaceScreen = WatchFaceScreenManager.getInstance().CurrentScreen;
            if (watchFaceScreen != null) {
                watchFaceScreen.onApplyWindowInsetsForScreen(insets);
            }
            // Inform Screen manager of change
            WatchFaceScreenManager.getInstance().setWindowInsets(insets);
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            WatchFaceScreen watchFaceScreen = WatchFaceScreenManager.getInstance().CurrentScreen;
            if (watchFaceScreen != null) {
                watchFaceScreen.onDrawScreen(canvas, bounds);
            }
            // Taken after the screen has drawn, so it is the canvas matrix seen by the next tap.
            // Any save and restore inside the screen's drawing leaves it unchanged.
            mMatrix = canvas.getMatrix();
        }

        /*
         * Forward visibility changes to the current screen
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            WatchFaceScreen watchFaceScreen = WatchFaceScreenManager.getInstance().CurrentScreen;
            if (watchFaceScreen != null) {
                watchFaceScreen.onVisibilityChanged(visible);
            }
        }
    }

    /*
     * Add a screen to the Screen Manager for the developer.
     */
    public void addScreen(WatchFaceScreen screen) {
        WatchFaceScreenManager.getInstance().addScreen(screen);
    }

    /*
     * Add a clickable HotSpot onto the screen with Action
     */
    public void addHotSpot(String hotSpotName, Point location, Size size, Boolean show, HotSpotAction action) {
        // Reusing a name replaces the existing hotspot's rectangle, action and screen rather than
        // adding a second one.
        HotSpotManager.getInstance().setHotSpot(hotSpotName, location, size, show, action);
    }

    /*
     * Add a Hotspot onto the specified screen
     */
    public void addHotSpot(String hotSpotName, Point location, Size size, Boolean show, HotSpotAction action, String screenName) {
        HotSpotManager.getInstance().setHotSpot(hotSpotName, location, size, show, action, screenName);
    }
}
