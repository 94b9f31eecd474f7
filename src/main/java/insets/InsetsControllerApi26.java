package insets;

import android.view.Window;

/** A window insets controller for API 26 and up: it holds only its window. */
public class InsetsControllerApi26 extends InsetsControllerBase {
    public InsetsControllerApi26(Window window) {
        // Only passes the window to the base; nothing here depends on API 26.
        super(window);
    }
}
