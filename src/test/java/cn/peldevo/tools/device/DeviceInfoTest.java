/*
 * Robolectric tests drive the shared DeviceInfo through the application context and check how
 * AccessSwitch, CSCenter and ProviderFilter gate its package, intent, network, location and
 * property queries. Each test changes process-wide settings, so the @After method restores their
 * starting values. ProviderFilter has no unblock, so the "blocked" entry stays for later tests.
 */
package cn.peldevo.tools.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import cn.peldevo.commons.AccessSwitch;
import cn.peldevo.commons.CSCenter;
import cn.peldevo.tools.utils.ProviderFilter;
import java.net.NetworkInterface;
import java.util.Enumeration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private static final String SELF = "com.galvovex.fazhi";
	private static final String OTHER = "com.example.other";
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Each test object calls getInstance again; the first test expects the same shared object back
	 * whatever context is passed.
	 */
	private final DeviceInfo deviceInfo = DeviceInfo.getInstance(context);

	@After
	public void restoreSwitches() {
		AccessSwitch.setAllowAppQuery(true);
		AccessSwitch.setAllowServiceQuery(true);
		AccessSwitch.setAllowLocation(true);
		CSCenter.getInstance().setPhoneStateDataEnable(true);
		CSCenter.getInstance().setNetworkType(-1);
	}

	@Test
	public void sharedInstanceKeepsFirstContext() {
		// A wrapper context must yield the same instance, still reporting this app's own package.
		assertSame(deviceInfo, DeviceInfo.getInstance(new ContextWrapper(context)));
		assertEquals(SELF, deviceInfo.getApplicationInfo().packageName);
	}

	@Test
	public void otherPackageOnlyWhileAppQueriesAllowed() throws Throwable {
		PackageInfo installed = new PackageInfo();
		installed.packageName = OTHER;
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = OTHER;
		// Registers a second package with the shadow package manager so the lookups have something
		// to find.
		shadowOf(context.getPackageManager()).installPackage(installed);

		assertEquals(OTHER, deviceInfo.getPackageApplicationInfo(OTHER, 0).packageName);
		assertEquals(OTHER, ((PackageInfo) deviceInfo.getPackageInfo(OTHER, 0, false)).packageName);

		// With app queries off, the test expects null for the other package and for both intent
		// queries, while the app's own package is still returned.
		AccessSwitch.setAllowAppQuery(false);
		assertNull(deviceInfo.getPackageApplicationInfo(OTHER, 0));
		assertNull(deviceInfo.getPackageInfo(OTHER, 0, false));
		assertEquals(SELF, deviceInfo.getPackageApplicationInfo(SELF, 0).packageName);
		assertNull(deviceInfo.resolveActivity(new Intent(Intent.ACTION_MAIN), 0));
		assertNull(deviceInfo.queryIntentActivities(new Intent(Intent.ACTION_MAIN), 0));
	}

	@Test
	public void unknownPackageThrows() {
		// A missing package is expected to surface as the package manager's NameNotFoundException,
		// not as null.
		assertThrows(PackageManager.NameNotFoundException.class, () -> deviceInfo.getPackageApplicationInfo("com.example.missing", 0));
	}

	@Test
	public void networkTypeNeedsPermissionBeforeCSCenter() {
		// Live phone-state reads are off and 13 is stored, yet both calls must return -1, which by
		// the test's name means the permission check comes before CSCenter is read.
		CSCenter.getInstance().setPhoneStateDataEnable(false);
		CSCenter.getInstance().setNetworkType(13);
		assertEquals(-1, deviceInfo.getNetworkType2());
		assertEquals(-1, deviceInfo.getNetworkTypeChecked());
	}

	@Test
	public void locationQueriesStopAtSwitchAndFilter() {
		deviceInfo.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, null);
		// The first GPS request, with a null listener, is expected to leave exactly one FlyLog
		// warning.
		assertEquals(1, ShadowLog.getLogsForTag("FlyLog").size());

		ProviderFilter.getInstance().block("blocked");
		// The blocked provider, and GPS once both switches are off, must return without logging,
		// so the count at the end is still one.
		deviceInfo.requestLocationUpdates("blocked", 0, 0, null);
		assertNull(deviceInfo.queryServiceProperty("blocked"));
		AccessSwitch.setAllowLocation(false);
		AccessSwitch.setAllowServiceQuery(false);
		deviceInfo.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, null);
		assertNull(deviceInfo.queryServiceProperty(LocationManager.GPS_PROVIDER));
		assertEquals(1, ShadowLog.getLogsForTag("FlyLog").size());
	}

	@Test
	public void systemPropertyFallsBackToDefault() {
		assertEquals("fallback", deviceInfo.getSystemPropertyOrDefault("ro.example", "fallback"));
		assertEquals("", deviceInfo.getSystemProperty("ro.example"));
	}

	@Test
	public void networkInterfacesOfThisMachine() {
		// Uses the real interfaces of the machine running the test; the first must have a name,
		// and getInetAddresses is expected to give null for it.
		Enumeration<NetworkInterface> interfaces = deviceInfo.getNetworkInterfaces();
		NetworkInterface first = interfaces.nextElement();
		assertFalse(first.getName().isEmpty());
		assertNull(deviceInfo.getInetAddresses(first));
	}
}
