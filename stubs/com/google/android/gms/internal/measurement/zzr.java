/* Stand-in for the measurement SDK's log sink: takes a level, a message and its arguments. */
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void zza(int level, String message, List<Object> args, boolean internal, boolean monitored);
}
