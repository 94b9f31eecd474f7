package insets;

/** The insets helper made for a view on API 30 and up: it holds nothing. */
public class InsetsHelperApi30 extends InsetsHelperBase {
}
