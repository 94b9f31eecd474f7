/*
 * Stand-in for the accessibility bridge: makes accessibility events for the nodes under its root
 * view (a) and, while accessibility is on, hands them to the root view's parent.
 */
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class i_2 {
    /** The root node's id. */
    public static int y = 0;

    public final View a;

    public i_2(View root) {
        this.a = root;
    }

    /** A new event of the type, from the node (a virtual view of the root). */
    public AccessibilityEvent c(int nodeId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, nodeId);
        return event;
    }

    public void g(AccessibilityEvent event) {
        AccessibilityManager manager = (AccessibilityManager) a.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager.isEnabled()) {
            a.getParent().requestSendAccessibilityEvent(a, event);
        }
    }

    public void f(int nodeId, int eventType) {
        g(c(nodeId, eventType));
    }
}
