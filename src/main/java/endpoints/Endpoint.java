package endpoints;

public class Endpoint {
    /** Ordered so that HTTPS is 0 and HTTP is 1. */
    public enum Scheme { HTTPS, HTTP, FILE }

    public final Scheme scheme;

    public Endpoint(Scheme scheme) {
        this.scheme = scheme;
    }
}
