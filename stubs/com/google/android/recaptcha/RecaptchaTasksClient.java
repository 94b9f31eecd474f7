/* Stand-in for the reCAPTCHA SDK's client: runs reCAPTCHA for an action and yields its token. */
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
