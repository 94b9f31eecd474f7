package query;

import java.util.List;

import index.FieldPath;

/** A query on the collection at path, or on every collection named collectionGroup when set. */
public class QueryDescriptor {
    public final FieldPath path;
    public final String collectionGroup;
    public final List<Filter> filters;
    public final List<OrderBy> orderBy;

    /**
     * The lists are stored as given, not copied, so later changes to them show through.
     */
    public QueryDescriptor(FieldPath path, String collectionGroup, List<Filter> filters, List<OrderBy> orderBy) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orderBy = orderBy;
    }
}
