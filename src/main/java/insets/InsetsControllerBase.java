package insets;

import android.view.Window;

/** Controls the system bars of a window; below API 26. */
public class InsetsControllerBase {
    public final Window window;

    public InsetsControllerBase(Window window) {
        this.window = window;
    }
}
