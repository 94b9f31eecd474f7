package menu;

/** An item of a menu; hovering an enabled item with a submenu opens that submenu. */
public class MenuEntry {
    /**
     * A disabled item never opens its submenu on hover.
     */
    public final boolean enabled;
    public final MenuModel subMenu;

    public MenuEntry(boolean enabled, MenuModel subMenu) {
        this.enabled = enabled;
        this.subMenu = subMenu;
    }
}
