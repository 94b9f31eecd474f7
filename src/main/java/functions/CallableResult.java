package functions;

/** What a callable function answered. */
public class CallableResult {
    public final Object data;

    /**
     * data holds plain values: Maps for objects, Lists for arrays, and JSON scalars.
     */
    public CallableResult(Object data) {
        this.data = data;
    }
}
