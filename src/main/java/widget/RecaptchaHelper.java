package widget;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import firebase.AppInstance;

/** Fetches reCAPTCHA tokens for an app's sign-in calls. */
public class RecaptchaHelper {
    public final AppInstance app;
    public final FirebaseAuth auth;

    public RecaptchaHelper(AppInstance app, FirebaseAuth auth) {
        this.app = app;
        this.auth = auth;
    }

    public Task<String> fetchToken(String tenantId, Boolean forceRefresh, RecaptchaAction action) {
        throw new UnsupportedOperationException("TODO");
    }
}
