/*
 * Once the call's context task finishes, works out the target URL, makes the function call right
 * away and wraps its answer in a completed task. A failed context becomes a failed task and no
 * call is made.
 */
package callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.net.URL;

import functions.CallableResult;
import functions.FunctionsClient;
import functions.FunctionsOptions;

/** Makes a function call once its context is ready: kind 4 calls a function by name, kind 3 a URL. */
public class TaskCallback implements Continuation<Object, Task<CallableResult>> {
    public final FunctionsClient client;
    public final Object function;
    public final Object data;
    public final FunctionsOptions options;
    public final int kind;

    public TaskCallback(FunctionsClient client, Object function, Object data, FunctionsOptions options, int kind) {
        this.client = client;
        this.function = function;
        this.data = data;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public Task<CallableResult> then(Task<Object> context) {
        // The context's own exception is passed on, so the request is never sent when getting the
        // context failed.
        if (!context.isSuccessful()) {
            return Tasks.forException(context.getException());
        }
        // Any kind other than 4 takes function as a ready URL; for kind 4 function must be a
        // String name, or the cast throws.
        URL url = kind == 4 ? client.urlFor((String) function) : (URL) function;
        // client.call blocks the thread running this continuation until the answer is read, and
        // throws IllegalStateException instead of returning a failed task.
        return Tasks.forResult(client.call(url, data, options));
    }
}
