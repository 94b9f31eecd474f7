package dispatch;

import java.util.concurrent.Executor;

/** A queue that channel handlers set on it run through. */
public interface ChannelRegistrar extends Executor {
}
