package menu;

/** A menu that a popup shows: it holds nothing. */
public class MenuModel {
}
