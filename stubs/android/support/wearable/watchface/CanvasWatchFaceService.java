/*
 * Stand-in for the Wearable Support Library's CanvasWatchFaceService, which no registry here
 * serves. The watch's screen is a bitmap the size of the default display: invalidate() draws the
 * next frame into it at once through onDraw, and getScreen() hands it to a host that shows it.
 */
package android.support.wearable.watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowManager;

public class CanvasWatchFaceService extends WatchFaceService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WatchFaceService.Engine {

        private Bitmap mScreen;

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        /**
         * Draws at once in this stub; the library's invalidate only schedules onDraw for later.
         */
        public void invalidate() {
            Canvas canvas = new Canvas(getScreen());
            onDraw(canvas, new Rect(0, 0, mScreen.getWidth(), mScreen.getHeight()));
        }

        public Bitmap getScreen() {
            if (mScreen == null) {
                Point size = new Point();
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
                mScreen = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
            }
            return mScreen;
        }
    }
}
