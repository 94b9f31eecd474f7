package insets;

/** Shows and hides the soft keyboard; API 30 and up. */
public class InsetsHelperApi30 extends InsetsHelperBase {
}
