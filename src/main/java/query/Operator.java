/*
 * Comparison operators, each flagged as an inequality or not for FieldFilter.isInequality;
 * NOT_EQUAL and NOT_IN count as inequalities.
 */
package query;

public enum Operator {
    LESS_THAN(true), LESS_THAN_OR_EQUAL(true), EQUAL(false), NOT_EQUAL(true), GREATER_THAN(true),
    GREATER_THAN_OR_EQUAL(true), ARRAY_CONTAINS(false), ARRAY_CONTAINS_ANY(false), IN(false), NOT_IN(true);

    public final boolean inequality;

    Operator(boolean inequality) {
        this.inequality = inequality;
    }
}
