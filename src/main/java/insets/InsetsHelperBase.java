package insets;

/** Shows and hides the soft keyboard; below API 30. */
public class InsetsHelperBase {
}
