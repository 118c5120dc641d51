/*
 * Checks that setting an unknown name clears the current screen rather than keeping the previous
 * one, both with no insets stored and with insets that a switch would hand on.
 */
package uk.co.beltabex.interactivewatchfacelib;

import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreenManager;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceScreenManagerTest {

    private final WatchFaceScreenManager mManager = WatchFaceScreenManager.getInstance();

    @Test
    public void unknownNameLeavesNoCurrentScreenWithInsetsStoredAndWithout() {
        mManager.addScreen(new RecordingScreen("known", Color.BLACK));
        // Null insets first, real ones below, so the unknown name is tried without and then with
        // stored insets.
        mManager.setWindowInsets(null);
        mManager.setCurrentScreen("known");
        mManager.setCurrentScreen("unknown");
        assertNull(mManager.CurrentScreen);

        mManager.setWindowInsets(new WindowInsets.Builder().build());
        mManager.setCurrentScreen("known");
        mManager.setCurrentScreen("unknown");
        assertNull(mManager.CurrentScreen);
    }
}
