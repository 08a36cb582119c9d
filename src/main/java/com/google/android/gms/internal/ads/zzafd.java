/*
 * Stores the string and both arrays by reference, without copying, so their contents stay shared.
 */
package com.google.android.gms.internal.ads;

/**
 * What l1 reads from a parcel.
 */
public final class zzafd {
    public final String a;
    public final String[] b;
    public final String[] c;

    public zzafd(String a, String[] b, String[] c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
