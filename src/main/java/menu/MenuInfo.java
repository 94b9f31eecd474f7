package menu;

/** A menu as shown by a cascading popup. */
public class MenuInfo {
    /**
     * CascadingPopup.close compares this field by identity, not equals.
     */
    public final MenuModel menu;

    public MenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
