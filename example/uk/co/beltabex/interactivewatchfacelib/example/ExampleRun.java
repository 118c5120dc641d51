/*
 * Calls ExampleWatchFace's engine in the order a watch host would: properties, insets, visibility
 * and a first draw, then three taps and ambient mode. run sets the engine field before tap or show
 * use it. tap tells a hit from a miss by the screen bitmap's generation id, which changes whenever
 * the bitmap is written.
 */
package uk.co.beltabex.interactivewatchfacelib.example;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.view.WindowInsets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import uk.co.beltabex.interactivewatchfacelib.screens.WatchFaceScreenManager;

/**
 * Plays the host's part for ExampleWatchFace on a 320x320 watch: prints a line for each step and
 * writes each frame to target/example-frames.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h320dp")
public class ExampleRun {

    private CanvasWatchFaceService.Engine mEngine;
    /**
     * Numbers the frame files; show increments it before building the name, so the first file is
     * 1-first-frame.png.
     */
    private int mStep;

    @Test
    public void run() throws IOException {
        ExampleWatchFace service = Robolectric.setupService(ExampleWatchFace.class);
        mEngine = service.onCreateEngine();
        Bundle properties = new Bundle();
        properties.putBoolean(WatchFaceService.PROPERTY_LOW_BIT_AMBIENT, true);
        mEngine.onPropertiesChanged(properties);
        mEngine.onApplyWindowInsets(new WindowInsets.Builder().build());
        mEngine.onVisibilityChanged(true);
        // Draws the first frame into the engine's screen bitmap at once, so show has a picture to
        // save.
        mEngine.invalidate();
        show("first frame", "");
        // (160,160) lies in the button's hotspot, x 100 to 219 and y 130 to 189, and opens the
        // details; (160,290) lies in no hotspot; (160,20) lies in the top 60-pixel band that
        // returns to the face.
        tap("tap button", 160, 160);
        tap("tap empty spot", 160, 290);
        tap("tap back", 160, 20);
        mEngine.onAmbientModeChanged(true);
        show("ambient on", "");
    }

    private void tap(String step, int x, int y) throws IOException {
        // Both of the example's actions ask for a redraw, so a hit shows as a new frame
        int generation = mEngine.getScreen().getGenerationId();
        mEngine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, x, y, 0);
        show(step + " at " + x + "," + y, mEngine.getScreen().getGenerationId() != generation ? "hit" : "miss");
    }

    private void show(String step, String hit) throws IOException {
        mStep++;
        // Each run of non-word characters becomes one dash, so "tap button at 160,160" is saved as
        // 2-tap-button-at-160-160.png.
        File frame = new File("target/example-frames", mStep + "-" + step.replaceAll("\\W+", "-") + ".png");
        frame.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(frame)) {
            mEngine.getScreen().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(String.format("%-26s %-5s current screen: %s  -> %s", step, hit,
                WatchFaceScreenManager.getInstance().CurrentScreen.getName(), frame));
    }
}
