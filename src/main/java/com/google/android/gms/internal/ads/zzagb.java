/*
 * Stores the string and bundle by reference; the bundle stays shared with whoever built it.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

/**
 * What I1 reads from a parcel.
 */
public final class zzagb {
    public final String a;
    public final Bundle b;

    public zzagb(String a, Bundle b) {
        this.a = a;
        this.b = b;
    }
}
