/*
 * One shared synchronized set: block adds a name and isAllowed reports whether it is absent;
 * nothing removes names, so a block lasts for the process and repeating it changes nothing.
 */
package cn.peldevo.tools.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Provider names the host app has blocked.
 */
public class ProviderFilter {

	private static final ProviderFilter instance = new ProviderFilter();
	private final Set<String> blocked = Collections.synchronizedSet(new HashSet<>());

	public static ProviderFilter getInstance() {
		return instance;
	}

	public void block(String provider) {
		blocked.add(provider);
	}

	public boolean isAllowed(String provider) {
		return !blocked.contains(provider);
	}
}
