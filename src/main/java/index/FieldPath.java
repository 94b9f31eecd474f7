/*
 * A fixed-size list of path segments with value equality and a lexicographic order. Segments are
 * compared pairwise as strings, and when one path is a prefix of the other, the shorter one sorts
 * first.
 */
package index;

import java.util.Arrays;
import java.util.List;

/** A path of segments, such as a document field or a collection; paths order segment by segment. */
public final class FieldPath implements Comparable<FieldPath> {
    public final List<String> segments;

    public FieldPath(String... segments) {
        this.segments = Arrays.asList(segments);
    }

    /**
     * Throws IndexOutOfBoundsException for a path with no segments.
     */
    public String lastSegment() {
        return segments.get(segments.size() - 1);
    }

    @Override
    public int compareTo(FieldPath o) {
        for (int i = 0; i < segments.size() && i < o.segments.size(); i++) {
            int c = segments.get(i).compareTo(o.segments.get(i));
            if (c != 0) {
                return c;
            }
        }
        // This is reached only when every shared segment matches; for example, (a) sorts before
        // (a, b) because 1 < 2.
        return Integer.compare(segments.size(), o.segments.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && segments.equals(((FieldPath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
