package query;

import index.FieldPath;

/** A condition on one field: the field compared by an operator. */
public class FieldFilter implements Filter {
    public final FieldPath field;
    public final Operator operator;

    public FieldFilter(FieldPath field, Operator operator) {
        this.field = field;
        this.operator = operator;
    }

    /**
     * True for <, <=, !=, >, >= and NOT_IN; false for EQUAL, IN and array operators.
     */
    public boolean isInequality() {
        return operator.inequality;
    }
}
