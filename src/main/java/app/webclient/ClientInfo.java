/*
 * Collects device and app facts once, at construction, for other code to read: the app label and
 * version, an MD5 hex of the Android ID, the OS release, the manufacturer and model, the screen
 * size in pixels and the network operator name. The two-argument constructor does all the
 * gathering through the private helpers, and the one-argument form only looks up the label first.
 * Fields are never changed afterwards, and the getters only return them.
 */
package app.webclient;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ClientInfo {
	private static final String TAG = "ClientInfo";
	private static final String fallbackSeed = "9774d56d682e549c";
	private static final String emptyDeviceId = "000000000000000";
	private static final int hexRadix = 16;
	private String appName;
	private String appVersion;
	private String androidIdHash;
	private String carrierName;
	private String deviceModel;
	private String osVersion;
	private String screenSize;

	/**
	 * Leaves every field null, because nothing is gathered.
	 */
	public ClientInfo() {
	}

	/**
	 * Returns null for null input, and returns the input itself if MD5 is unavailable.
	 */
	private String md5(String s) {
		if (s == null) {
			return null;
		}
		try {
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			byte[] data = s.getBytes();
			digest.update(data, 0, s.length());
			byte messageDigest[] = digest.digest();
			// Signum 1 reads the digest as positive, and toString(16) adds no leading zeros, so a
			// digest starting with byte 0x0a yields "a..." and the result can be shorter than 32
			// digits.
			return new BigInteger(1, messageDigest).toString(hexRadix);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return s;
	}

	private String screenResolution(Context context) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displaymetrics);
		// Width comes first, then height, of the default display, e.g. "1080x1920".
		return String.format("%dx%d", displaymetrics.widthPixels, displaymetrics.heightPixels);
	}

	private String getAndroidId(Context context) {
		Log.i(TAG, "try to get androidId");
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private String getAppVersionName(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, e);
		}
		// Null when the package manager cannot find this package.
		return null;
	}

	protected String hashAndroidId(Context context) {
		String androidId = getAndroidId(context);
		// A null Android ID gives a null hash through md5.
		return md5(androidId);
	}

	public ClientInfo(Context context) {
		// getAppLabel is static because it must run before this object exists.
		this(getAppLabel(context), context);
	}

	public ClientInfo(String appName, Context context) {
		this.appName = appName;
		androidIdHash = hashAndroidId(context);
		appVersion = getAppVersionName(context);
		osVersion = "Android OS " + android.os.Build.VERSION.RELEASE;
		deviceModel = Build.MANUFACTURER + " " + android.os.Build.MODEL;
		screenSize = screenResolution(context);

		TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		carrierName = telephonyManager.getNetworkOperatorName();
	}

	private static String getAppLabel(Context context) {
		ApplicationInfo appInfo = context.getApplicationInfo();
		// Reads the label through its string resource id.
		return context.getString(appInfo.labelRes);
	}

	public String getAppName() {
		return appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getAndroidIdHash() {
		return androidIdHash;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getScreenSize() {
		return screenSize;
	}
}
