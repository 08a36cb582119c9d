/*
 * Caches, per application context, whether the app runs as an instant app. When f.e() is true it
 * asks the package manager; otherwise it tests whether the instant-apps runtime class loads.
 */
package com.google.android.gms.common.h;

import android.content.Context;

import com.google.android.gms.common.f;

public class a_2 {
    private static Context cachedContext;
    private static Boolean cachedResult;

    public static synchronized boolean a(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The cache is refilled when it is empty or when a different application context is passed
        // in.
        if (cachedContext == null || cachedResult == null || cachedContext != applicationContext) {
            cachedResult = null;
            if (f.e()) {
                cachedResult = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = true;
                } catch (ClassNotFoundException e) {
                    cachedResult = false;
                }
            }
            cachedContext = applicationContext;
        }
        return cachedResult;
    }
}
