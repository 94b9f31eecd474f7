package insets;

import android.view.Window;

/** A window insets controller for API 30 and up: it holds only its window. */
public class InsetsControllerApi30 extends InsetsControllerBase {
    /**
     * Adds no state of its own; the base class keeps the window.
     */
    public InsetsControllerApi30(Window window) {
        super(window);
    }
}
