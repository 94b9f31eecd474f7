package widget;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import firebase.AppInstance;

/** Fetches reCAPTCHA tokens for an app's sign-in calls, through one client per tenant. */
public class RecaptchaHelper {
    public final AppInstance app;
    /**
     * Keyed by tenant id; HashMap allows the null key, which holds the client used when no tenant
     * is given.
     */
    public final Map<String, Task<RecaptchaTasksClient>> clients = new HashMap<>();

    public RecaptchaHelper(AppInstance app, FirebaseAuth auth) {
        this.app = app;
    }

    /** forceRefresh gets a new client first, as after a token was refused. */
    public synchronized Task<String> fetchToken(String tenantId, Boolean forceRefresh, RecaptchaAction action) {
        Task<RecaptchaTasksClient> client = clients.get(tenantId);
        // Once a client is cached, forceRefresh is unboxed, so it must not be null then.
        if (client == null || forceRefresh) {
            // Site name is the app name, or e.g. "app/t1" for tenant "t1".
            client = Recaptcha.getTasksClient(tenantId == null ? app.name : app.name + "/" + tenantId);
            clients.put(tenantId, client);
        }
        // A failed client task fails the token task, and the failed client stays cached until
        // forceRefresh.
        return client.onSuccessTask(c -> c.executeTask(action));
    }
}
