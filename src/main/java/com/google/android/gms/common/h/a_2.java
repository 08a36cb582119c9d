package com.google.android.gms.common.h;

import android.content.Context;

import com.google.android.gms.common.f;

public class a_2 {
    private static Context a;
    private static Boolean b;

    /**
     * Caches the result per application context; a different context or an empty cache recomputes
     * it.
     */
    public static synchronized boolean a(Context context) {
        boolean booleanValue;
        synchronized (a_2.class) {
            Context applicationContext = context.getApplicationContext();
            if (a == null || b == null || a != applicationContext) {
                b = null;
                // When f.e() holds, PackageManager answers; otherwise the presence of the
                // instant-apps runtime class decides.
                if (f.e()) {
                    b = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                } else {
                    try {
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        b = Boolean.valueOf(true);
                    } catch (ClassNotFoundException e) {
                        b = Boolean.valueOf(false);
                    }
                }
                a = applicationContext;
                booleanValue = b.booleanValue();
            } else {
                booleanValue = b.booleanValue();
            }
        }
        return booleanValue;
    }
}
