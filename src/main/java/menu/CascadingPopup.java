package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Shows menus one beside the other: each shown menu is a submenu of the one before it. */
public class CascadingPopup {
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    public final Handler subMenuHandler = new Handler(Looper.getMainLooper());
    public final List<MenuInfo> showingMenus = new ArrayList<>();

    public void show(MenuModel menu) {
        showingMenus.add(new MenuInfo(menu));
    }

    /** Closes the menu and the submenus shown after it. */
    public void close(MenuModel menu) {
        for (int i = 0; i < showingMenus.size(); i++) {
            if (showingMenus.get(i).menu == menu) {
                // Clearing the sublist drops this menu and every later one; a menu that is not
                // showing leaves the list unchanged.
                showingMenus.subList(i, showingMenus.size()).clear();
                return;
            }
        }
    }
}
