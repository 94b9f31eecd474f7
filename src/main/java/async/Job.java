package async;

import actor.CompletionHandler;

/** A running piece of work; it runs each handler given here when it ends. */
public interface Job {
    /**
     * Each handler is given the job's end cause; the cause is null for a normal end.
     */
    void invokeOnCompletion(CompletionHandler handler);
}
