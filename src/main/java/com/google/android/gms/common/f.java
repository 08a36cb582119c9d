/*
 * Offers a null check that returns its argument, so a value can be checked and used in one
 * expression, and two tests of the running API level for platform methods added in later releases.
 */
package com.google.android.gms.common;

import android.os.Build;

public final class f {
    /**
     * Returns the reference, or throws NullPointerException with the message when it is null.
     */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * Whether the platform has AppOpsManager.checkPackage (API 19 and up).
     */
    public static boolean c() {
        return Build.VERSION.SDK_INT >= 19;
    }

    /**
     * Whether the platform has PackageManager.isInstantApp (API 26 and up).
     */
    public static boolean e() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
