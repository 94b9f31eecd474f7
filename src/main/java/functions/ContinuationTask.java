package functions;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Gets the context of a call once the provider step is done. This client sends no auth, instance-id
 * or App Check token, so the context is empty (null).
 */
public class ContinuationTask implements Continuation<Void, Task<Object>> {
    /**
     * The client, options and int are not kept.
     */
    public ContinuationTask(FunctionsClient client, FunctionsOptions options, int unused) {
    }

    @Override
    public Task<Object> then(Task<Void> task) {
        // A failed provider step fails the call with that exception; otherwise the context is
        // null.
        return task.isSuccessful() ? Tasks.forResult(null) : Tasks.forException(task.getException());
    }
}
