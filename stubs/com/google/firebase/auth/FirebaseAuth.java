/*
 * Stand-in for Firebase Auth, the sign-in service: one per app, holding its app, its backend,
 * its language code and its reCAPTCHA helper. The backend keeps each request sent to it.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import authapi.ActionSettings;
import firebase.AppInstance;
import widget.RecaptchaHelper;

public class FirebaseAuth {
    private static final Map<AppInstance, FirebaseAuth> instances = new HashMap<>();

    public final AppInstance app;
    public final Backend backend = new Backend();
    /** Null while unset. */
    public String languageCode;
    public RecaptchaHelper recaptchaHelper;

    private FirebaseAuth(AppInstance app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance(AppInstance app) {
        return instances.computeIfAbsent(app, FirebaseAuth::new);
    }

    public RecaptchaHelper getRecaptchaHelper() {
        return recaptchaHelper;
    }

    /** The sign-in backend: keeps each verification request it is sent. */
    public static class Backend {
        public final List<Object[]> sent = new ArrayList<>();

        public synchronized Task<Void> zza(AppInstance app, ActionSettings settings, String idToken) {
            sent.add(new Object[] {app, settings, idToken});
            return Tasks.forResult(null);
        }
    }
}
