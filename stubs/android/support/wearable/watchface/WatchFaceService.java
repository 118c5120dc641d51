/*
 * Stand-in for the Wearable Support Library's WatchFaceService, which no registry here serves.
 * It holds only the members that the library calls; the host (Wear OS, here Robolectric or a run
 * class) calls the engine's callbacks, and their base bodies do nothing.
 */
package android.support.wearable.watchface;

import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.WindowInsets;

public abstract class WatchFaceService extends WallpaperService {

    public static final int TAP_TYPE_TOUCH = 0;
    public static final int TAP_TYPE_TOUCH_CANCEL = 1;
    public static final int TAP_TYPE_TAP = 2;

    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";

    /**
     * Bare annotation here; the library's TapType is an IntDef that lint checks.
     */
    public @interface TapType {
    }

    public abstract class Engine extends WallpaperService.Engine {

        public void onTapCommand(@TapType int tapType, int x, int y, long eventTime) {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onApplyWindowInsets(WindowInsets insets) {
        }
    }
}
