/*
 * Holds an activity and a WindowLayoutConsumer for window-layout handling.
 */
package app.window.layout;

import android.app.Activity;
import window.layout.WindowLayoutConsumer;
import window.layout.WindowLayoutInfoWrapper;

public final class WindowLayoutController {
    public final Activity activity;
    public final WindowLayoutConsumer controller;
    /**
     * The constructor never assigns this field, so it stays null until something else sets it.
     */
    public WindowLayoutInfoWrapper layoutListener;

    public WindowLayoutController(Activity activity, e3.a_2 executor, WindowLayoutConsumer controller) {
        this.activity = activity;
        this.controller = controller;
    }
}
