package adapter;

/** Receives each window layout value that a layout listener is given. */
public interface LayoutCallback {
    /**
     * The value is passed through untyped; the implementer casts it to the layout type it expects.
     */
    void accept(Object value);
}
