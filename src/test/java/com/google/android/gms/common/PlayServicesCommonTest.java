/*
 * Exercises Play services helpers against Robolectric's shadow package manager: service binding
 * through g.a_2, the instant-app check in h.a_2, and the wrapper that h.c.a builds. install
 * registers a package with its own ApplicationInfo, flags and a label derived from its name.
 * makeInstant sets the instant flag on the package info the shadow keeps for this app, so queries
 * made afterwards see it.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Process;

import com.google.android.gms.common.h.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesCommonTest
{
	final Application app = RuntimeEnvironment.getApplication();

	PackageInfo install(String packageName, int flags)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.flags = flags;
		info.applicationInfo.nonLocalizedLabel = "Label of " + packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		return info;
	}

	void makeInstant()
	{
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.privateFlags |=
				ApplicationInfo.PRIVATE_FLAG_INSTANT;
	}

	@Test
	public void bindingRefusesAStoppedPackageElseBindsAndUnbinds()
	{
		com.google.android.gms.common.g.a_2 tracker = com.google.android.gms.common.g.a_2.a();
		// a() gives the same object on every call.
		assertSame(tracker, com.google.android.gms.common.g.a_2.a());
		ServiceConnection connection = new ServiceConnection()
		{
			@Override
			public void onServiceConnected(ComponentName name, IBinder service)
			{
			}

			@Override
			public void onServiceDisconnected(ComponentName name)
			{
			}
		};
		install("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
		install("com.example.running", 0);

		Intent stopped = new Intent().setComponent(new ComponentName("com.example.stopped", "com.example.stopped.Service"));
		// Binding to a stopped package returns false and records no connection.
		assertFalse(tracker.a(app, stopped, connection, Context.BIND_AUTO_CREATE));
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

		Intent running = new Intent().setComponent(new ComponentName("com.example.running", "com.example.running.Service"));
		assertTrue(tracker.a(app, running, connection, Context.BIND_AUTO_CREATE));
		// A running package binds and records exactly one connection.
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

		tracker.a(app, connection);
		// The two-argument a unbinds that same connection.
		assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
	}

	@Test
	public void instantAppAnswerComesFromThePackageManagerAndIsCachedPerApplicationContext()
	{
		assertFalse(com.google.android.gms.common.h.a_2.a(app));
		makeInstant();
		// The answer is still false after makeInstant: the first answer was kept for this
		// application context and the package manager is not asked again.
		assertFalse(com.google.android.gms.common.h.a_2.a(app));

		Context other = new ContextWrapper(app)
		{
			@Override
			public Context getApplicationContext()
			{
				return this;
			}
		};
		// A wrapper that is its own application context is a new key, so the package manager is
		// asked and reports instant.
		assertTrue(com.google.android.gms.common.h.a_2.a(other));
	}

	@Test
	public void packageManagerWrapperAnswersForInstalledPackagesAndUids() throws Exception
	{
		b_2 packages = com.google.android.gms.common.h.c.a(app);
		PackageInfo other = install("com.example.other", 0);
		other.requestedPermissions = new String[] {"android.permission.CAMERA"};
		// The other package requests camera, which is granted; it never requests contacts, which
		// counts as denied.
		other.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};

		assertEquals("Label of com.example.other", packages.b("com.example.other").toString());
		// b and c throw NameNotFoundException for an unknown name instead of returning null.
		assertThrows(PackageManager.NameNotFoundException.class, () -> packages.b("com.example.missing"));
		assertThrows(PackageManager.NameNotFoundException.class, () -> packages.c("com.example.missing"));
		assertEquals("com.example.other", packages.b("com.example.other", 0).packageName);
		assertEquals("com.example.other", packages.c("com.example.other").packageName);
		// Each lookup by name returns info for the installed package.
		assertEquals("com.example.other", packages.a("com.example.other", 0).packageName);

		assertEquals(PackageManager.PERMISSION_GRANTED, packages.a("android.permission.CAMERA", "com.example.other"));
		assertEquals(PackageManager.PERMISSION_DENIED, packages.a("android.permission.READ_CONTACTS", "com.example.other"));
		// The one-argument a checks this app, which holds camera only after grantPermissions.
		assertEquals(PackageManager.PERMISSION_DENIED, packages.a("android.permission.CAMERA"));
		shadowOf(app).grantPermissions("android.permission.CAMERA");
		assertEquals(PackageManager.PERMISSION_GRANTED, packages.a("android.permission.CAMERA"));

		makeInstant();
		// a() reports instant once makeInstant has run.
		assertTrue(packages.a());

		int uid = app.getPackageManager().getPackageUid(app.getPackageName(), 0);
		assertTrue(packages.a(uid, app.getPackageName()));
		assertFalse(packages.a(uid, "com.example.other"));
		// a(uid, name) holds only when the uid owns that package; a null name gives false rather
		// than throwing.
		assertFalse(packages.a(uid, null));
		shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
		// a(uid) lists the packages the shadow maps to that uid.
		assertArrayEquals(new String[] {app.getPackageName()}, packages.a(Process.myUid()));
	}
}
