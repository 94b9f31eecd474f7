package actions;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * An actor's count of messages still to handle; made with a backend call, it is also the
 * Continuation that reruns that call with the reCAPTCHA token a task yields.
 */
public class ActionState extends AtomicInteger implements Continuation<String, Task<Object>> {
    public final Function<String, Task<Object>> call;

    /**
     * A plain counter: call stays null here, so then() must not be used on it.
     */
    public ActionState() {
        this(null);
    }

    public ActionState(Function<String, Task<Object>> call) {
        this.call = call;
    }

    /**
     * Use only on an instance made with a call. The token task must have succeeded, since
     * getResult throws on a failed task.
     */
    @Override
    public Task<Object> then(Task<String> token) {
        return call.apply(token.getResult());
    }
}
