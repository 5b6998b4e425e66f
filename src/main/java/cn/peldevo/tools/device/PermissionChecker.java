/*
 * Keeps one lazily created checker whose Delegate asks the Context from the first getInstance call
 * whether this process holds a permission; later calls ignore their context argument, so the first
 * caller's context is kept for the life of the process.
 */
package cn.peldevo.tools.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionChecker {

	private static PermissionChecker instance;
	private final Delegate delegate;

	private PermissionChecker(Context context) {
		delegate = new Delegate(context);
	}

	public static PermissionChecker getInstance(Context context) {
		if (instance == null) {
			synchronized (PermissionChecker.class) {
				if (instance == null) {
					instance = new PermissionChecker(context);
				}
			}
		}
		return instance;
	}

	public Delegate getDelegate() {
		return delegate;
	}

	public static class Delegate {

		private final Context context;

		private Delegate(Context context) {
			this.context = context;
		}

		/**
		 * Whether this app holds the permission.
		 */
		public boolean hasPermission(String permission) {
			// The current pid and uid are passed, so the answer describes the running process, not
			// some other package.
			return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
		}
	}
}
