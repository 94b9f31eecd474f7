/* Stand-in for Firebase Instance ID: an app's instance, its app metadata and the shared token store. */
package com.google.firebase.iid;

import android.content.Context;
import android.content.pm.PackageManager;

import firebase.AppInstance;
import tokens.TokenStore;

public class FirebaseInstanceId {
    public static TokenStore store;
    public final AppInstance app;
    public final Metadata metadata;

    public FirebaseInstanceId(AppInstance app, Context context) {
        this.app = app;
        this.metadata = new Metadata(context);
        if (store == null) {
            store = new TokenStore(context);
        }
    }

    /** The first part of a token key: "" for the default app, else the app's name. */
    public String storeKeyPrefix() {
        return "[DEFAULT]".equals(app.name) ? "" : app.name;
    }

    public static class Metadata {
        public final Context context;

        Metadata(Context context) {
            this.context = context;
        }

        /** The app's version code, or null when the package is unknown. */
        public String getAppVersionCode() {
            try {
                return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
