/* Stand-in for the reCAPTCHA SDK's action: names what the user is doing (such as signing in). */
package com.google.android.recaptcha;

public class RecaptchaAction {
    public final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return action;
    }
}
