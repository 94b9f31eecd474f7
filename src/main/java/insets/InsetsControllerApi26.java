package insets;

import android.view.Window;

/** Controls the system bars of a window; API 26 and up. */
public class InsetsControllerApi26 extends InsetsControllerBase {
    public InsetsControllerApi26(Window window) {
        super(window);
    }
}
