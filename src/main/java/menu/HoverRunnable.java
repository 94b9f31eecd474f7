package menu;

import app.bridge.ObjectWrapper;

/**
 * Runs after a hover on an item of {@code menu}: closes the menu shown after it, if any, then
 * opens the item's submenu if the item is enabled and has one.
 */
public class HoverRunnable implements Runnable {
    public final ObjectWrapper wrapper;
    public final MenuInfo next;
    public final MenuEntry item;

    public HoverRunnable(ObjectWrapper wrapper, MenuInfo next, MenuEntry item, MenuModel menu, int variant) {
        this.wrapper = wrapper;
        this.next = next;
        this.item = item;
    }

    @Override
    public void run() {
        // The wrapper's target must be a CascadingPopup, or this cast throws.
        CascadingPopup popup = (CascadingPopup) wrapper.target;
        // Closing first removes the previous submenu and those after it before the new one is
        // shown.
        if (next != null) {
            popup.close(next.menu);
        }
        if (item != null && item.enabled && item.subMenu != null) {
            popup.show(item.subMenu);
        }
    }
}
