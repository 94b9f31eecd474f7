package functions;

/** Options of a function call. */
public class FunctionsOptions {
}
