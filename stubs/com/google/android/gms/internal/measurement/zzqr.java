/* Stand-in for a measurement feature-flag accessor: reading it has no effect. */
package com.google.android.gms.internal.measurement;

public class zzqr {
    public static void zzb() {
    }
}
