package inject;

/** The one injector of the process. */
public final class Injector {
    private static final Injector instance = new Injector();

    public static Injector getInstance() {
        // Made eagerly with the class, so every call returns the same instance.
        return instance;
    }
}
