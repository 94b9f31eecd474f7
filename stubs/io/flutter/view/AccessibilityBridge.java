/*
 * Stand-in for the accessibility bridge: makes accessibility events for the nodes under its root
 * view and, while accessibility is on, hands them to the root view's parent.
 */
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityBridge {
    /** A semantics action: each has its int value. */
    public enum Action {
        TAP(1),
        LONG_PRESS(2);

        public final int value;

        Action(int value) {
            this.value = value;
        }
    }

    public final View rootAccessibilityView;

    /**
     * Keeps only the root, unlike Flutter's bridge, which also takes and listens to the
     * accessibility manager.
     */
    public AccessibilityBridge(View root) {
        this.rootAccessibilityView = root;
    }

    /** A new event of the type, from the node (a virtual view of the root). */
    public AccessibilityEvent obtainAccessibilityEvent(int nodeId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, nodeId);
        return event;
    }

    public void sendAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityManager manager = (AccessibilityManager) rootAccessibilityView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager.isEnabled()) {
            rootAccessibilityView.getParent().requestSendAccessibilityEvent(rootAccessibilityView, event);
        }
    }

    public void sendAccessibilityEvent(int nodeId, int eventType) {
        sendAccessibilityEvent(obtainAccessibilityEvent(nodeId, eventType));
    }
}
