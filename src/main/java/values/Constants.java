package values;

/**
 * DEFAULT_VALUE is a unique object, so only identity comparison detects it.
 */
public class Constants {
    /** Stands for a value that was not set. */
    public static final Object DEFAULT_VALUE = new Object();
}
