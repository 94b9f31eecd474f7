/*
 * Offers one shared DiagnosticsCallback that logs at debug level to "ProfileInstaller". Each
 * diagnostic logs "Diagnostic", and each result logs its code plus ": data" only when data is
 * non-null, so code 3 with null data logs "Result 3".
 */
package profile;

import android.util.Log;

/** Profile install diagnostics. */
public class ProfileDiagnostics {
    /** Logs each event to tag "ProfileInstaller". */
    public static final DiagnosticsCallback loggingCallback = new DiagnosticsCallback() {
        @Override
        public void onDiagnostic() {
            Log.d("ProfileInstaller", "Diagnostic");
        }

        @Override
        public void onResultReceived(int code, Object data) {
            Log.d("ProfileInstaller", "Result " + code + (data == null ? "" : ": " + data));
        }
    };
}
