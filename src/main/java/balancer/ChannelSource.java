package balancer;

import transport.Listener;

/** A source of channel events; its callbacks bring a new listener up to date. */
public class ChannelSource {
    public final Callbacks callbacks;

    /**
     * The callbacks are fixed at construction.
     */
    public ChannelSource(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public interface Callbacks {
        void invoke(Listener listener);
    }
}
