/*
 * One eagerly built instance holds two volatile settings that any thread sees right after a setter
 * runs; neither setter checks its value, so any int, -1 included, may be stored as the network
 * type.
 */
package cn.peldevo.commons;

/**
 * Values the host app hands in: whether phone-state data may be read live, and the network type
 * to report otherwise (-1 until the app sets it).
 */
public class CSCenter {

	private static final CSCenter instance = new CSCenter();
	private volatile boolean phoneStateDataEnable = true;
	private volatile int networkType = -1;

	public static CSCenter getInstance() {
		return instance;
	}

	public boolean isPhoneStateDataEnable() {
		return phoneStateDataEnable;
	}

	public void setPhoneStateDataEnable(boolean enable) {
		phoneStateDataEnable = enable;
	}

	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}
}
