package compare;

import java.util.Comparator;

import query.FieldFilter;

/** Orders filters by their field, so filters on the same field count as one. */
public class PriorityComparator implements Comparator<FieldFilter> {
    /**
     * The argument is ignored.
     */
    public PriorityComparator(int unused) {
    }

    @Override
    public int compare(FieldFilter a, FieldFilter b) {
        // Orders by FieldPath segment by segment; a path that is a prefix of another sorts first.
        return a.field.compareTo(b.field);
    }
}
