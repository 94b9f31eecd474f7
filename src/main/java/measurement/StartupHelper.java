package measurement;

/** Starts the measurement service. */
public class StartupHelper {
}
