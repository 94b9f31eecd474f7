package actor;

import app.notify.ConfigHolder;
import channels.Channels;

/**
 * Runs when an actor's Job ends: tells onComplete the cause, closes the actor's channel and hands
 * each message left in it to the undelivered callback.
 */
public class CompletionHandler {
    public final ScopeHost onComplete;
    public final ConfigHolder actor;
    public final DefaultContext undelivered;

    /**
     * The int argument is ignored.
     */
    public CompletionHandler(ScopeHost onComplete, ConfigHolder actor, DefaultContext undelivered, int unused) {
        this.onComplete = onComplete;
        this.actor = actor;
        this.undelivered = undelivered;
    }

    /**
     * onComplete hears the cause first. The channel is then marked closed and drained, so each
     * message still queued reaches undelivered with the same cause.
     */
    public void invoke(Throwable cause) {
        onComplete.onComplete(cause);
        // actor.second must hold a Channels.Channel, or this cast throws ClassCastException.
        Channels.Channel channel = (Channels.Channel) actor.second;
        channel.closed = true;
        for (Object m; (m = channel.poll()) != null; ) {
            undelivered.onUndelivered(m, cause);
        }
    }
}
