package config;

/** The default configuration. */
public final class Defaults {
    /**
     * The only instance; there is no equals override, so compare by reference.
     */
    public static final Defaults INSTANCE = new Defaults();
}
