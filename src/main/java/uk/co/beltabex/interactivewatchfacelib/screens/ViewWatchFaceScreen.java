/*
 * Draws a background screen first and then an Android View on top at a fixed offset. Every
 * callback other than drawing goes only to the background screen, so backgroundScreen must be
 * non-null.
 */
package uk.co.beltabex.interactivewatchfacelib.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

public class ViewWatchFaceScreen implements WatchFaceScreen {

    String mScreenName;
    private View mView;
    private Point mViewLocation;
    private WatchFaceScreen mBackgroundScreen;
    private final Point displaySize = new Point();
    private int specW, specH;

    public ViewWatchFaceScreen(String screenName, Context context, WatchFaceScreen backgroundScreen, View view, Point viewLocation) {
        mScreenName = screenName;
        mBackgroundScreen = backgroundScreen;
        setView(view);
        setViewLocation(viewLocation);
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        display.getSize(displaySize);
    }

    public void setView(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }

    public void setViewLocation(Point viewLocation) {
        mViewLocation = viewLocation;
    }

    public Point getViewLocation() {
        return mViewLocation;
    }

    @Override
    public String getName() {
        return mScreenName;
    }

    @Override
    public void onDrawScreen(Canvas canvas, Rect bounds) {
        // Draw the background
        mBackgroundScreen.onDrawScreen(canvas, bounds);

        // Draw the view
        if (mView != null) {
            // specW and specH keep their default 0, which as a MeasureSpec is UNSPECIFIED mode, so
            // the view is measured at its own preferred size on each draw.
            mView.measure(specW, specH);

            // A null location draws the view at the canvas origin.
            int x = mViewLocation != null?mViewLocation.x:0;
            int y = mViewLocation != null?mViewLocation.y:0;
            // save and restore keep the translation local to the view, so later drawing and the
            // matrix the engine saves after onDraw for tap mapping are unchanged.
            canvas.save();

            canvas.translate(x, y);
            // Laying out at (0,0) with the measured size places the view at the translated origin;
            // with location (50,80) and a 100x40 measure it covers (50,80) to (150,120) on the
            // canvas.
            mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
            mView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onApplyWindowInsetsForScreen(WindowInsets windowInsets) {
        // Set the insets of background screen
        mBackgroundScreen.onApplyWindowInsetsForScreen(windowInsets);
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean lowBitAmbient, CanvasWatchFaceService.Engine engine) {
        // Pass through to background screen
        mBackgroundScreen.onAmbientModeChanged(inAmbientMode, lowBitAmbient, engine);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Pass through to background
        mBackgroundScreen.onVisibilityChanged(visible);
    }
}
