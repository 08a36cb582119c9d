/*
 * Returns a new b_2 on each call; no instance is cached.
 */
package com.google.android.gms.common.h;

import android.content.Context;

public class c {
    /**
     * The package manager wrapper of the given context.
     */
    public static b_2 a(Context context) {
        return new b_2(context);
    }
}
