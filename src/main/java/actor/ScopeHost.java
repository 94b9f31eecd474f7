package actor;

/** Told when an actor ends; the cause is null for a normal end. */
public interface ScopeHost {
    /**
     * Called before the actor's channel is drained, so leftover messages are still queued at this
     * point.
     */
    void onComplete(Throwable cause);
}
