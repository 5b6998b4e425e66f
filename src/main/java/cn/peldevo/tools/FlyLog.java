/*
 * Writes a throwable as a warning under the FlyLog tag through one shared instance.
 */
package cn.peldevo.tools;

import android.util.Log;

public class FlyLog {

	private static final FlyLog instance = new FlyLog();

	public static FlyLog getInstance() {
		return instance;
	}

	public void w(Throwable t) {
		Log.w("FlyLog", t);
	}
}
