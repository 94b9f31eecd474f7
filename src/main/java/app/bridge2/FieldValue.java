package app.bridge2;

/** A sentinel value written in place of a field's value; describe() names it. */
public abstract class FieldValue {
    /**
     * Implementations return the name of the sentinel they stand for.
     */
    public abstract String describe();
}
