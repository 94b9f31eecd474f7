package attrs;

/**
 * Lookups go by array position, so reordering imageView changes which attribute index 1 to 3
 * reads.
 */
public class Styleable {
    /** An image view's attributes, ascending; 1 is its source, 2 its tint, 3 its tint mode (0 is not read). */
    public static final int[] imageView = {android.R.attr.id, android.R.attr.src, android.R.attr.tint, android.R.attr.tintMode};
}
