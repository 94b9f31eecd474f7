package accessibility;

/** Marks a handler of accessibility channel messages. */
public interface AccessibilityHandler {
}
