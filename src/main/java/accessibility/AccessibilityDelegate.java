package accessibility;

import io.flutter.view.AccessibilityBridge;

/** What accessibility messages act on: the accessibility bridge of the root view. */
public class AccessibilityDelegate {
    public final AccessibilityBridge bridge;

    /**
     * The bridge is set once here and never replaced, so every message acts on this bridge.
     */
    public AccessibilityDelegate(AccessibilityBridge bridge) {
        this.bridge = bridge;
    }
}
