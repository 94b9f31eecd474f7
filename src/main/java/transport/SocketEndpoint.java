package transport;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/** A target address reached through an HTTP CONNECT proxy, with the proxy's credentials. */
public class SocketEndpoint extends SocketAddress {
    public final SocketAddress proxy;
    /**
     * target is the final address requested through the proxy, not the proxy itself.
     */
    public final InetSocketAddress target;
    /**
     * Credentials are stored as given; nothing here checks them.
     */
    public final String username;
    public final String password;

    public SocketEndpoint(SocketAddress proxy, InetSocketAddress target, String username, String password) {
        this.proxy = proxy;
        this.target = target;
        this.username = username;
        this.password = password;
    }
}
