package insets;

import android.view.Window;

/** A window insets controller below API 26: it holds only its window. */
public class InsetsControllerBase {
    public final Window window;

    /**
     * Stores the window exactly as given; a null is not rejected.
     */
    public InsetsControllerBase(Window window) {
        this.window = window;
    }
}
