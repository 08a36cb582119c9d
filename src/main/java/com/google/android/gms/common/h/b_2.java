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
    private final Context a;

    public b_2(Context context) {
        this.a = context;
    }

    public CharSequence b(String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed.
        return this.a.getPackageManager().getApplicationLabel(this.a.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public int a(String permission) {
        return this.a.checkCallingOrSelfPermission(permission);
    }

    public int a(String permission, String packageName) {
        return this.a.getPackageManager().checkPermission(permission, packageName);
    }

    public PackageInfo b(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Calls from this process use the cached self check in a_2.
     */
    public boolean a() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return a_2.a(this.a);
        }
        // For other callers, false unless f.e() holds and their uid has a name.
        if (f.e()) {
            String nameForUid = this.a.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.a.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    @TargetApi(19)
    public final boolean a(int uid, String packageName) {
        // When f.c() holds, AppOpsManager throws SecurityException if the uid does not own the
        // package.
        if (f.c()) {
            try {
                ((AppOpsManager) this.a.getSystemService("appops")).checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }
        // Fallback: the package must be in the uid's package list; a null package or an unknown
        // uid gives false.
        String[] packagesForUid = this.a.getPackageManager().getPackagesForUid(uid);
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
        return this.a.getPackageManager().getPackagesForUid(uid);
    }

    public final PackageInfo c(String packageName) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getPackageInfo(packageName, 64);
    }
}
