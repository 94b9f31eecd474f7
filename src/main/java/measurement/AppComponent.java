package measurement;

/** The measurement service's parts: its loggers and its settings. */
public class AppComponent {
    public Diagnostics diagnostics = new Diagnostics();
    public Settings settings = new Settings();

    /**
     * Throws IllegalStateException only when diagnostics is null; otherwise returns quietly.
     */
    public static void checkInitialized(Diagnostics diagnostics) {
        if (diagnostics == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
