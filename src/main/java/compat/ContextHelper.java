package compat;

import android.content.Context;

import java.io.File;

public final class ContextHelper {
    /** The app's directory that backups leave out; it exists once this returns. */
    public static File getNoBackupFilesDir(Context context) {
        // This platform method exists only on API 21 and above.
        return context.getNoBackupFilesDir();
    }
}
