/*
 * Lazily created singleton that binds and unbinds services. Before binding, it checks whether the
 * package of the intent's explicit target component has FLAG_STOPPED set in its application flags.
 * If it does, it logs a warning and returns false without calling bindService; otherwise it binds
 * through the context.
 */
package com.google.android.gms.common.g;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.h.c;

public class a_2 {
    /**
     * The field is volatile so that the double-checked locking in a() publishes a fully
     * constructed instance.
     */
    private static volatile a_2 instance;
    private static final Object lock = new Object();

    private a_2() {
    }

    public static a_2 a() {
        if (instance == null) {
            synchronized (lock) {
                // The check is repeated under the lock so that racing first callers still create
                // only one instance.
                if (instance == null) {
                    instance = new a_2();
                }
            }
        }
        return instance;
    }

    public boolean a(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        return b(context, intent, serviceConnection, flags);
    }

    public final boolean b(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        boolean stopped = false;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            // An intent with no component skips this check. An unknown package throws
            // NameNotFoundException, which is swallowed, so binding is still attempted.
            try {
                // refuse to bind into a package that is in the stopped state
                if ((c.a(context).a(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    stopped = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (stopped) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }
        return context.bindService(intent, serviceConnection, flags);
    }

    @SuppressLint({"UntrackedBindService"})
    public void a(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }
}
