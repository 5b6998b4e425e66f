/*
 * Walks the full installed-package list fetched with the given flags and returns the first entry
 * whose name equals packageName, or null when none does, a null name included.
 */
package cn.peldevo.tools.device;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Finds a package among the installed ones, without the direct package-manager lookup.
 */
public class PackageInfoHelper {

	public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(flags)) {
			if (info.packageName.equals(packageName)) {
				return info;
			}
		}
		return null;
	}
}
