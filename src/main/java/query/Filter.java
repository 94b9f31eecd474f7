package query;

/** A condition of a query. */
public interface Filter {
}
