/*
 * Holds three process-wide flags that the host app sets through static setters and that, as the
 * tests show, gate package, service and location queries; volatile makes each write visible to the
 * next read on any thread.
 */
package cn.peldevo.commons;

/**
 * The host app's switches; each is on until the app turns it off.
 */
public class AccessSwitch {

	private static volatile boolean appQuery = true;
	private static volatile boolean serviceQuery = true;
	private static volatile boolean location = true;

	public static boolean allowAppQuery() {
		return appQuery;
	}

	public static void setAllowAppQuery(boolean allow) {
		appQuery = allow;
	}

	public static boolean allowServiceQuery() {
		return serviceQuery;
	}

	public static void setAllowServiceQuery(boolean allow) {
		serviceQuery = allow;
	}

	public static boolean allowLocation() {
		return location;
	}

	public static void setAllowLocation(boolean allow) {
		location = allow;
	}
}
