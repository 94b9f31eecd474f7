package mapping;

import java.util.function.Function;

/** The mapping that gives back what it is given. */
public final class Identity implements Function<Object, Object> {
    /**
     * Stateless, so this one shared instance serves every caller.
     */
    public static final Identity INSTANCE = new Identity();

    @Override
    public Object apply(Object value) {
        return value;
    }
}
