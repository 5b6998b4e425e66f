/*
 * Starts one shared HandlerThread on the first getLooper call; the method is synchronized, so
 * concurrent first calls still start only one thread.
 */
package cn.peldevo.commons.thread;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The looper of one background thread, started on first use.
 */
public class LooperProvider {

	private static final LooperProvider instance = new LooperProvider();
	private HandlerThread thread;

	public static LooperProvider getInstance() {
		return instance;
	}

	public synchronized Looper getLooper() {
		if (thread == null) {
			thread = new HandlerThread("LooperProvider");
			thread.start();
		}
		// HandlerThread.getLooper blocks until the started thread has created its looper.
		return thread.getLooper();
	}
}
