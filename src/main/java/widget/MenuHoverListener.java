package widget;

import android.view.MenuItem;

import menu.MenuEntry;
import menu.MenuModel;

/** Told when the pointer enters or leaves a menu item. */
public interface MenuHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuEntry item);

    /**
     * Exit gets a platform MenuItem, while enter gets a MenuEntry.
     */
    void onItemHoverExit(MenuModel menu, MenuItem item);
}
