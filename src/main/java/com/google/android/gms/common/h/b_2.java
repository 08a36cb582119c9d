/*
 * Wraps a Context to answer package questions: application labels and info, package info with or
 * without signatures, permission checks, whether the caller is an instant app, and whether a uid
 * owns a package. Several methods are single package-manager calls, and their
 * NameNotFoundException for unknown packages passes to the caller.
 */
package com.google.android.gms.common.h;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.f;

public class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public CharSequence b(String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public int a(String permission) {
        // Checks the IPC caller, or this process itself when no incoming call is being handled.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int a(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public PackageInfo b(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public boolean a() {
        // A caller with this process's own uid gets the cached result from a_2 in this package.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return a_2.a(this.context);
        }
        // Other callers are checked only when f.e() is true; a uid with no package name gives
        // false.
        if (f.e()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    @TargetApi(19)
    public final boolean a(int uid, String packageName) {
        // When f.c() is true, checkPackage throws SecurityException if the uid does not own the
        // package, and that becomes false.
        if (f.c()) {
            try {
                ((AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }
        // Otherwise the uid's packages are scanned; a null name or a uid with no packages gives
        // false.
        String[] packagesForUid = this.context.getPackageManager().getPackagesForUid(uid);
        if (packageName == null || packagesForUid == null) {
            return false;
        }
        for (String candidate : packagesForUid) {
            if (packageName.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    public final String[] a(int uid) {
        return this.context.getPackageManager().getPackagesForUid(uid);
    }

    public final PackageInfo c(String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    }
}
