package menu;

/** A menu: a list of entries, shown by a popup. */
public class MenuModel {
}
