package insets;

import android.view.Window;

/** Controls the system bars of a window; API 30 and up. */
public class InsetsControllerApi30 extends InsetsControllerBase {
    public InsetsControllerApi30(Window window) {
        super(window);
    }
}
