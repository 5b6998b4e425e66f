/*
 * Wraps package, network, property, interface and location lookups behind one lazily created
 * singleton. Most calls go through reflection, using method, class and service names produced by
 * StrDecoder.define. Each query first passes gates from AccessSwitch, ProviderFilter, permission
 * checks or CSCenter. When a gate refuses, the query returns null, -1 or the supplied default. The
 * instance keeps the Context it was first built with and caches the PackageManager and the
 * telephonyService object in fields shared across calls.
 */
package cn.peldevo.tools.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import cn.peldevo.commons.AccessSwitch;
import cn.peldevo.commons.CSCenter;
import cn.peldevo.commons.StrDecoder;
import cn.peldevo.commons.thread.LooperProvider;
import cn.peldevo.tools.FlyLog;
import cn.peldevo.tools.utils.DH;
import cn.peldevo.tools.utils.ProviderFilter;
import cn.peldevo.tools.utils.ReflectHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceInfo {

	/**
	 * Set once by getInstance. Later calls ignore their Context argument and return this object.
	 */
	private static DeviceInfo instance;
	private Context context;
	private PackageManager packageManager;
	private ConcurrentHashMap<String, Object> objectCache;
	private ConcurrentHashMap<String, Integer> intCache;
	private ConcurrentHashMap<String, Long> longCache;
	private Object telephonyService;
	private DeviceInfo(Context context) {
		this.context = context;
		objectCache = new ConcurrentHashMap<>();
		intCache = new ConcurrentHashMap<>();
		longCache = new ConcurrentHashMap<>();
	}

	/**
	 * The outer null test skips locking after creation. The inner test stops two threads that both
	 * saw null from building two instances.
	 */
	public static DeviceInfo getInstance(Context context) {
		if (instance == null) {
			synchronized (DeviceInfo.class) {
				if (instance == null) {
					instance = new DeviceInfo(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns null without touching the package manager when AccessSwitch denies app queries. The
	 * explicit (Intent, int) signature array lets reflection match the primitive-int parameter
	 * rather than Integer.
	 */
	public ResolveInfo resolveActivity(Intent intent, int flags) {
		if(!AccessSwitch.allowAppQuery()) {
			return null;
		}
		return ReflectHelper.invokeInstanceMethod(context.getPackageManager(), StrDecoder.define("015)dj!fSfidk-gBdd;fVfdSci!didddi3iXec"), new Object[]{intent, flags}, new Class[]{Intent.class, Integer.TYPE}, null);
	}

	/**
	 * Lookups happen only on API level N or later. Older levels and a failed permission check both
	 * yield -1. When CSCenter disables phone-state data, CSCenter's stored network type is
	 * returned instead of querying the service.
	 */
	public int getNetworkType2() {
		if(DH.SyncMtd.getOSVersionIntForFly() >= Build.VERSION_CODES.N)
		{
			if(!DH.SyncMtd.checkPermission(StrDecoder.define("035deKdcdjdkdidcdlGjf<djdfdififididkVe_dlgjgifdfldhglfkgheggidhelfcfdfcgi"))) {
				return -1;
			}
			if(CSCenter.getInstance().isPhoneStateDataEnable())
			{
				if(telephonyService == null)
				{
					// Fetched on first use and shared with getNetworkTypeChecked. If the fetch
					// gives null, it is tried again on the next call.
					telephonyService = DH.SyncMtd.getSystemServiceSafe(StrDecoder.define("005jh5dkGef"));
				}
				// -1 is the fallback value handed to the no-throw invoke.
				return ReflectHelper.invokeInstanceMethodNoThrow(telephonyService, StrDecoder.define("018'ej9fiYflMdidHeg%fi%fgdkdjehfcecPjf"), -1);
			}else
			{
				return CSCenter.getInstance().getNetworkType();
			}
		}
		return -1;
	}

	public ApplicationInfo getApplicationInfo()
	{
		return context.getApplicationInfo();
	}

	public Object queryServiceProperty(String property) {
		if(!AccessSwitch.allowServiceQuery())
		{
			return null;
		}
		if (!ProviderFilter.getInstance().isAllowed(property)) {
			return null;
		}
		// Fetched fresh on every call, unlike telephonyService. A null service returns null.
		Object propertyManagerService = DH.SyncMtd.getSystemServiceSafe(StrDecoder.define("008g5dk*cdiIdidkZe"));
		if (propertyManagerService != null) {
			return ReflectHelper.invokeInstanceMethodNoThrow(propertyManagerService, StrDecoder.define("020;ejRfi?fe<dGfiEi?icPe)dkfg2e?fedk9cdiIdidk)e"), null, property);
		}
		return null;
	}

	public String getSystemProperty(String property) {
		return getSystemPropertyOrDefault(property, "");
	}

	/**
	 * Calls a static method on a class loaded by a decoded name, passing defValue and property. A
	 * null result falls back to defValue; anything else becomes text through String.valueOf. So
	 * getSystemProperty yields "" when nothing comes back.
	 */
	public String getSystemPropertyOrDefault(String property, String defValue) {
		Object obj = ReflectHelper.invokeStaticMethodNoThrow(ReflectHelper.importClassNoThrow(StrDecoder.define("027de]dcdjdkdidcdldkfidlelecfi!ifPdfgldjdk7jf*djNi<di(fFfi"), null),StrDecoder.define("003JejJfi"), defValue, property);
		return (null == obj) ? defValue : String.valueOf(obj);
	}
	
	/**
	 * Same flow as getNetworkType2, but without the API level check. The permission is tested
	 * through PermissionChecker's delegate.
	 */
	public int getNetworkTypeChecked() {
		if (PermissionChecker.getInstance(context).getDelegate().hasPermission(StrDecoder.define("035de7dcdjdkdidcdl9jf_djdfdififididk4e8dlgjgifdfldhglfkgheggidhelfcfdfcgi"))) {
			if(CSCenter.getInstance().isPhoneStateDataEnable())
			{
				if(telephonyService == null)
				{
					telephonyService = DH.SyncMtd.getSystemServiceSafe(StrDecoder.define("005jh,dk%ef"));
				}
				return ReflectHelper.invokeInstanceMethodNoThrow(telephonyService, StrDecoder.define("014^ejHfi)eg@fi^fgdkdjehfcec2jf"), -1);
			}else
			{
				return CSCenter.getInstance().getNetworkType();
			}
		}
		return -1;
	}

	/**
	 * A failure while listing interfaces is logged as a warning and reported as null, so callers
	 * must null-check.
	 */
	public Enumeration<NetworkInterface> getNetworkInterfaces()
	{
		try {
			return NetworkInterface.getNetworkInterfaces();
		}catch (Throwable t) {
			FlyLog.getInstance().w(t);
		}
		return null;
	}

	public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
		if(!AccessSwitch.allowAppQuery()) return null;
		return ReflectHelper.invokeInstanceMethod(context.getPackageManager(), StrDecoder.define("019Mdedg8fXdjecee)eifeiTelXf9djdddi3cf)fi"), new Object[]{intent, flags}, new Class[]{Intent.class, Integer.TYPE}, null);
	}

	/**
	 * With superPermission the package manager is called directly with no gate, and any reflective
	 * failure is thrown to the caller.
	 */
	public Object getPackageInfo(String packageName, int flags, boolean superPermission) throws Throwable
	{
		if(packageManager == null)
		{
			packageManager = context.getPackageManager();
		}

		if(superPermission)
		{
			return DH.SyncMtd.invokeInstanceMethod(packageManager, StrDecoder.define("014-ejOfi4glPdc>ehGdLejSfAee8eIefdk"), new Object[]{packageName, flags},new Class[]{String.class, Integer.TYPE});
		}else
		{
			// packageName must be non-null here, since equals is called on it.
			boolean isAppItself = packageName.equals(DH.SyncMtd.getPackageName());
			if(!isAppItself)
			{
				//非本身应用 且 非超级权限，一律返回null
				if(!AccessSwitch.allowAppQuery())
				{
					return null;
				}
			}

			// On N_MR1 or lower, or for this app's own package, the package manager is called
			// directly. On newer levels, other packages go through PackageInfoHelper first and use
			// the direct call only when that returns null.
			if(DH.SyncMtd.getOSVersionIntForFly() <= Build.VERSION_CODES.N_MR1 || isAppItself)
			{
				return DH.SyncMtd.invokeInstanceMethod(packageManager, StrDecoder.define("014<ej;fi'gl%dcQeh,dTejFfEeeBeEefdk"), new Object[]{packageName, flags},new Class[]{String.class, Integer.TYPE});
			}else
			{
				Object packageInfo = PackageInfoHelper.getPackageInfo(context, packageName, flags);
				if(packageInfo == null)
				{
					return DH.SyncMtd.invokeInstanceMethod(packageManager, StrDecoder.define("014AejZfi3gl@dcGehXdNejYf@ee[e!efdk"), new Object[]{packageName, flags},new Class[]{String.class, Integer.TYPE});
				}else
				{
					return packageInfo;
				}
			}
		}
	}

	/**
	 * Returns silently when location is disallowed or the provider is filtered out. Any reflective
	 * failure, including a missing listener class, is logged, not thrown.
	 */
	public void requestLocationUpdates(String provider, long minTime, float minDistance, Object locationListener) {
		if(!AccessSwitch.allowLocation())
		{
			return;
		}
		try
		{
			if(!ProviderFilter.getInstance().isAllowed(provider))
			{
				return;
			}
			Object locationManager = DH.SyncMtd.getSystemServiceSafe(StrDecoder.define("008g<dk cdiVdidkCe"));
			Class locationListenerClass = Class.forName(StrDecoder.define("033de4dcdjdkdidcdlGg)dkVcdi^didk.e5dlfedk<cdi6didkKe[fedifi.ifef0dj"));
			if(locationManager != null)
			{
				// Passes the Looper from LooperProvider as the fifth argument. The signature array
				// (String, long, float, listener class, Looper) selects that overload.
				ReflectHelper.invokeInstanceMethod(locationManager, StrDecoder.define("0221dj@fOdedg^f3fi<iPfedkVcdi@didkCe]ekDj=dc>difJfi"), new Object[]{provider, minTime, minDistance, locationListener, LooperProvider.getInstance().getLooper()}, new Class[]{String.class, long.class, float.class, locationListenerClass, Looper.class});
			}
		}catch (Throwable t) {
			FlyLog.getInstance().w(t);
		}
	}

	public Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
		return ReflectHelper.invokeInstanceMethodNoThrow(networkInterface, StrDecoder.define("016Cej7fi8ee;efi[fddcdcdjWf+fifiYf;fi"), null);
	}


	/**
	 * Calls PackageManager.getApplicationInfo directly, so NameNotFoundException for an unknown
	 * package reaches the caller. TextUtils.equals lets a null packageName count as not this app
	 * rather than fail.
	 */
	public ApplicationInfo getPackageApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
		if(packageManager == null)
		{
			packageManager = context.getPackageManager();
		}
		boolean isAppItself = TextUtils.equals(packageName, context.getPackageName());
		if(!isAppItself)
		{
			//非本身应用 且 非超级权限，一律无权查询该应用的应用信息
			if(!AccessSwitch.allowAppQuery())
			{
				return null;
			}
		}
		return packageManager.getApplicationInfo(packageName, flags);
	}
}
