package index;

/** One field of an index; kind 1 is ascending, 2 descending, 3 array-contains. */
public class IndexSegment {
    public final FieldPath fieldPath;
    public final int kind;

    /**
     * kind is not checked against 1 to 3.
     */
    public IndexSegment(FieldPath fieldPath, int kind) {
        this.fieldPath = fieldPath;
        this.kind = kind;
    }
}
