/* Stand-in for Firebase Instance ID: an app's instance, its app metadata and the shared token store. */
package com.google.firebase.iid;

import android.content.Context;
import android.content.pm.PackageManager;

import firebase.AppInstance;
import tokens.TokenStore;

public class FirebaseInstanceId {
    public static TokenStore j;
    public final AppInstance app;
    public final Metadata c;

    public FirebaseInstanceId(AppInstance app, Context context) {
        this.app = app;
        this.c = new Metadata(context);
        if (j == null) {
            j = new TokenStore(context);
        }
    }

    /** The first part of a token key: "" for the default app, else the app's name. */
    public String g() {
        return "[DEFAULT]".equals(app.name) ? "" : app.name;
    }

    public static class Metadata {
        public final Context context;

        Metadata(Context context) {
            this.context = context;
        }

        /** The app's version code, or null when the package is unknown. */
        public String a() {
            try {
                return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
