package uk.co.beltabex.interactivewatchfacelib.screens;

import android.view.WindowInsets;

import java.util.HashMap;

/*
 * For Managing screens & handling screen changes through hotspots
 */
public class WatchFaceScreenManager {

    private static WatchFaceScreenManager managerInstance;

    protected WatchFaceScreenManager() {}

    public static WatchFaceScreenManager getInstance() {
        if(managerInstance == null) {
            managerInstance = new WatchFaceScreenManager();
        }

        return managerInstance;
    }

    private HashMap<String, WatchFaceScreen> screens = new HashMap<String, WatchFaceScreen>();
    public void addScreen(WatchFaceScreen screen) {
        // Screens are keyed by name, so adding a second screen with the same name replaces the
        // first.
        screens.put(screen.getName(), screen);
    }

    public WatchFaceScreen getScreen(String screenName)
    {
        // Returns null for an unknown name.
        return screens.get(screenName);
    }

    // Keep track of current window insets to pass to newly shown screens
    private WindowInsets currentWindowInsets = null;

    public void setWindowInsets(WindowInsets windowInsets) {
        currentWindowInsets = windowInsets;
    }


    // Screen currently shown
    public WatchFaceScreen CurrentScreen = null;

    /*
     * Set this when you want to change to a different screen. It will then be called at the appropriate time
     */
    public void setCurrentScreen(String screenName) {
        try {
            // An unknown name sets CurrentScreen to null. With insets stored, the call below then
            // throws and the catch clears it again, which blanks the face.
            CurrentScreen = getScreen(screenName);
            // Without stored insets, the new screen only gets insets on the next system inset
            // change.
            if (currentWindowInsets != null) {
                // Ensure the new screen gets the current window insets
                CurrentScreen.onApplyWindowInsetsForScreen(currentWindowInsets);
            }
        } catch (Exception ex) {
            // Unknown screen or failing screen: clear the current screen
            CurrentScreen = null;
        }
    }
}
