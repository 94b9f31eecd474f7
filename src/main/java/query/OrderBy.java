package query;

import index.FieldPath;

/** Orders results by a field; direction 1 is ascending, 2 descending. */
public class OrderBy {
    public final FieldPath field;
    public final int direction;

    /**
     * The constructor does not check that direction is 1 or 2.
     */
    public OrderBy(FieldPath field, int direction) {
        this.field = field;
        this.direction = direction;
    }
}
