package provider;

import android.database.Cursor;
import android.net.Uri;

/** Queries a content provider until closed. */
public interface ContentQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    /**
     * Closing the query is separate from closing a Cursor it returned.
     */
    void close();
}
