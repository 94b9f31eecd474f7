package accessibility;

import io.flutter.view.i_2;

/** What accessibility messages act on: the accessibility bridge of the root view. */
public class AccessibilityDelegate {
    public final i_2 bridge;

    public AccessibilityDelegate(i_2 bridge) {
        this.bridge = bridge;
    }
}
