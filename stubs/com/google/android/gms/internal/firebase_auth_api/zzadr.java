/* Stand-in for the sign-in backend's error checks: tells reCAPTCHA failures apart by their message. */
package com.google.android.gms.internal.firebase_auth_api;

public class zzadr {
    /** The call was refused for want of a reCAPTCHA token. */
    public static boolean zzd(Exception e) {
        return String.valueOf(e.getMessage()).contains("MISSING_RECAPTCHA_TOKEN");
    }

    /** The reCAPTCHA token was refused as invalid or stale. */
    public static boolean zzc(Exception e) {
        return String.valueOf(e.getMessage()).contains("INVALID_RECAPTCHA_TOKEN");
    }
}
