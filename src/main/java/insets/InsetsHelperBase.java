package insets;

/** The insets helper made for a view below API 30: it holds nothing. */
public class InsetsHelperBase {
}
