/*
 * Builds a two-screen watch face in onCreate: a face drawn straight onto the canvas, and a details
 * screen that draws a TextView over that same face. One hotspot over the button opens the details
 * and works only while the face is current. A band along the top returns to the face from any
 * screen.
 */
package uk.co.beltabex.interactivewatchfacelib.example;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.Size;
import android.view.WindowInsets;
import android.widget.TextView;

import uk.co.beltabex.interactivewatchfacelib.InteractiveWatchFaceService;
import uk.co.beltabex.interactivewatchfacelib.hotspots.actions.ChangeWatchScreenHotSpotAction;
import uk.co.beltabex.interactivewatchfacelib.screens.ViewWatchFaceScreen;
import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreen;
import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreenManager;

/**
 * Example watch face: a face screen whose button opens a details screen, and a hotspot along the
 * top of every screen that goes back to the face.
 */
public class ExampleWatchFace extends InteractiveWatchFaceService {

    /**
     * These names link screens, hotspot bindings and screen-changing actions, and must equal what
     * each screen's getName returns.
     */
    public static final String FACE = "face";
    public static final String DETAILS = "details";

    // Where the face screen's button and its hotspot lie
    private static final Point BUTTON_LOCATION = new Point(100, 130);
    /**
     * The button covers x 100 to 219 and y 130 to 189; it is centred across a 320-pixel width
     * since 100 + 120 / 2 = 160.
     */
    private static final Size BUTTON_SIZE = new Size(120, 60);

    @Override
    public void onCreate() {
        super.onCreate();
        FaceScreen faceScreen = new FaceScreen();
        addScreen(faceScreen);

        TextView detailsView = new TextView(this);
        detailsView.setText("Details\nTap the top to go back");
        detailsView.setTextSize(20);
        detailsView.setTextColor(Color.BLACK);
        detailsView.setPadding(16, 16, 16, 16);
        detailsView.setBackgroundColor(Color.WHITE);
        // faceScreen doubles as the background, so the face, button included, shows behind the
        // text, whose top-left corner sits at (40,110).
        addScreen(new ViewWatchFaceScreen(DETAILS, this, faceScreen, detailsView, new Point(40, 110)));

        // The trailing FACE binds this hotspot to the face screen, so tapping the same spot while
        // the details are shown does nothing.
        addHotSpot("open details", BUTTON_LOCATION, BUTTON_SIZE, true, new ChangeWatchScreenHotSpotAction(DETAILS), FACE);
        // With no screen given it works on every screen; the band ends at y 59, above the button's
        // top at y 130, so the two never overlap.
        addHotSpot("back", new Point(0, 0), new Size(320, 60), true, new ChangeWatchScreenHotSpotAction(FACE));
        WatchFaceScreenManager.getInstance().setCurrentScreen(FACE);
    }

    /*
     * One colour, darker in ambient mode, with a labelled button where the hotspot lies
     */
    private static class FaceScreen implements WatchFaceScreen {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean mAmbient;

        @Override
        public String getName() {
            return FACE;
        }

        @Override
        public void onDrawScreen(Canvas canvas, Rect bounds) {
            canvas.drawColor(mAmbient ? Color.rgb(10, 25, 50) : Color.rgb(30, 90, 170));
            mPaint.setColor(Color.rgb(255, 170, 0));
            // Drawn from the same two constants as the hotspot, so moving or resizing the button
            // keeps the picture and the tap area in line.
            canvas.drawRoundRect(BUTTON_LOCATION.x, BUTTON_LOCATION.y, BUTTON_LOCATION.x + BUTTON_SIZE.getWidth(),
                    BUTTON_LOCATION.y + BUTTON_SIZE.getHeight(), 12, 12, mPaint);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(24);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Centre-aligned at x 100 + 60 = 160; the baseline at 130 + 30 + 8 = 168 lowers the
            // 24-pixel text toward the button's middle.
            canvas.drawText("Details", BUTTON_LOCATION.x + BUTTON_SIZE.getWidth() / 2,
                    BUTTON_LOCATION.y + BUTTON_SIZE.getHeight() / 2 + 8, mPaint);
        }

        @Override
        public void onApplyWindowInsetsForScreen(WindowInsets insets) {
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode, boolean lowBitAmbient, CanvasWatchFaceService.Engine engine) {
            mAmbient = inAmbientMode;
            // Redraws at once so the new colour shows without waiting for another invalidate.
            engine.invalidate();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
        }
    }
}
