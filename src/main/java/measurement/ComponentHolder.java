package measurement;

/** Holds the measurement component. */
public class ComponentHolder {
    /**
     * Typed as Object, so users must cast it to its real type.
     */
    public final Object component;

    public ComponentHolder(Object component) {
        this.component = component;
    }
}
