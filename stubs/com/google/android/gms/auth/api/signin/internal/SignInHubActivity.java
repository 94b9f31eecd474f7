/* Stand-in for the sign-in screen of the Google sign-in library. */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

public class SignInHubActivity extends Activity {
}
