package channels;

import java.util.concurrent.LinkedBlockingQueue;

public class Channels {
    /** A channel of the given capacity; overflow and flags are not used. */
    public static Channel create(int capacity, int overflow, int flags) {
        // Capacity must be positive; LinkedBlockingQueue throws IllegalArgumentException for zero
        // or less.
        return new Channel(capacity);
    }

    /** A queue of messages that can be closed. */
    public static class Channel extends LinkedBlockingQueue<Object> {
        /**
         * A plain flag: offer and poll ignore it, so a closed channel still accepts and yields
         * messages.
         */
        public boolean closed;

        Channel(int capacity) {
            super(capacity);
        }
    }
}
