package errors;

/** A state that no branch handles. */
public class UnhandledStateException extends RuntimeException {
}
