/*
 * Static helpers fetch the running Application from ActivityThread on every call and hand it to
 * permission checks, system-service lookups and package-name reads; reflective calls pass straight
 * through to ReflectHelper.
 */
package cn.peldevo.tools.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Build;

import cn.peldevo.tools.device.PermissionChecker;

public class DH {

	/**
	 * Works on the running application.
	 */
	public static class SyncMtd {

		private static Context app() {
			return ActivityThread.currentApplication();
		}

		public static int getOSVersionIntForFly() {
			return Build.VERSION.SDK_INT;
		}

		public static boolean checkPermission(String permission) {
			// The first call fixes the checker's context, because PermissionChecker keeps only its
			// first instance.
			return PermissionChecker.getInstance(app()).getDelegate().hasPermission(permission);
		}

		/**
		 * Null rather than a throw.
		 */
		public static Object getSystemServiceSafe(String name) {
			try {
				// If app() is null, the resulting NullPointerException is caught too, and null is
				// returned.
				return app().getSystemService(name);
			} catch (Throwable t) {
				return null;
			}
		}

		public static String getPackageName() {
			return app().getPackageName();
		}

		public static Object invokeInstanceMethod(Object receiver, String methodName, Object[] args, Class[] types) throws Throwable {
			return ReflectHelper.invokeInstanceMethod(receiver, methodName, args, types);
		}
	}
}
