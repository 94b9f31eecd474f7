/* Stand-in for the reCAPTCHA verification service: gives a client for a site key, whose token for an action is "siteKey:action". */
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Recaptcha {
    public static Task<RecaptchaTasksClient> getTasksClient(String siteKey) {
        return Tasks.forResult(action -> Tasks.forResult(siteKey + ":" + action));
    }
}
