package support;

import android.util.Pair;

/** Builds a value tagged with its type. */
public class TypedArrayWrapper {
    public final int type;
    public String value;

    public TypedArrayWrapper(int type) {
        this.type = type;
    }

    /** The type and the value, as a pair. */
    public Pair<Integer, String> build() {
        // value is null if never set before build.
        return Pair.create(type, value);
    }
}
