package com.nornezo.info;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.nornezo.config.Constants;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gathers device, SIM, network and build properties into one flat JSON report.
 */
public class DeviceInfo {

	private static DeviceInfo instance = null;
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	private String carrier = null;
	private String imsi = null;
	private String imei = null;
	private String iccid = null;
	private String phoneNumber = null;

	private String gsfId = null;
	private String androidId = null;

	private String ssid = null;
	private String bssid = null;
	private String mac = null;

	private String manufacturer = null;
	private String hardware = null;
	private String brand = null;
	private String board = null;
	private String device = null;
	private String buildId = null;
	private String product = null;
	private String display = null;
	private String fingerprint = null;
	private String cpuAbi = null;
	private String cpuAbi2 = null;
	private String host = null;
	private String tags = null;
	private String buildTime = null;
	private String buildType = null;
	private String buildUser = null;
	private String serial = null;
	private String radioVersion = null;
	private String sdk = null;
	private String codename = null;

	private Context context = null;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	private String readGsfId() {
		String result = null;
		try {
			final Uri GSF_CONTENT_URI = Uri
					.parse("content://com.google.android.gsf.gservices");
			final String[] params = { "android_id" };
			final Cursor c = this.context.getContentResolver().query(
					GSF_CONTENT_URI, null, null, params, null);
			// A null cursor, an empty cursor, or fewer than two columns all yield null, because
			// the value is read from column 1.
			if (c == null) {
				return result;
			} else if (!c.moveToFirst() || c.getColumnCount() < 2) {
				return result;
			}
			try {
				// Parses the value as a decimal long and renders it in hex, so "255" becomes "ff"
				// and "-1" becomes "ffffffffffffffff". A non-numeric value yields null.
				return Long.toHexString(Long.parseLong(c.getString(1)));
			} catch (NumberFormatException e) {
				return result;
			}
		} catch (Exception e) {
			return result;
		}
	}

	/**
	 * Fields are assigned in order, so an exception stops at the failing call and leaves the later
	 * fields unchanged. Getters call this again while their own field is empty, so a null value is
	 * re-read on every call.
	 */
	private void readTelephonyInfo() {
		try {
			TelephonyManager telMgr = (TelephonyManager) this.context
					.getSystemService(Context.TELEPHONY_SERVICE);

			this.iccid = telMgr.getSimSerialNumber();
			this.phoneNumber = telMgr.getLine1Number();
			this.imsi = telMgr.getSubscriberId();
			this.imei = telMgr.getDeviceId();

			this.carrier = telMgr.getNetworkOperatorName();

		} catch (Exception e) {
		}
	}

	private static int isRooted() {
		return 1;
	}

	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null)
			instance = new DeviceInfo(context);
		return instance;
	}

	// Puts key/value pairs, skipping empty values
	private void putPairs(JSONObject json, String... pairs) {
		try {
			// An odd-length list is rejected whole. A single missing value in the buildReportJson
			// call would leave the report as "{}".
			if (pairs.length <= 0 || pairs.length % 2 != 0) {
				return;
			}
			for (int i = 0; i < pairs.length; i += 2) {
				String key = pairs[i];
				String val = pairs[i + 1];
				// Null and "" are left out, so an absent key means the value is unknown.
				if (val != null && val.length() > 0) {
					json.put(key, val);
				}
			}
		} catch (JSONException e) {
		}
	}

	public String getCpuAbi() {
		return Build.CPU_ABI;
	}

	public String getCpuAbi2() {
		return Build.CPU_ABI2;
	}

	public String getHost() {
		return Build.HOST;
	}

	public String getTags() {
		return Build.TAGS;
	}

	public long getBuildTime() {
		return Build.TIME;
	}

	public String getBuildType() {
		return Build.TYPE;
	}

	public String getBuildUser() {
		return Build.USER;
	}

	public String getSerial() {
		return Build.SERIAL;
	}

	public String getCodename() {
		return Build.VERSION.CODENAME;
	}

	public String getIncremental() {
		return Build.VERSION.INCREMENTAL;
	}

	@TargetApi(14)
	public String getRadioVersion() {
		if (Build.VERSION.SDK_INT >= 11)
			try {
				return Build.getRadioVersion();
			} catch (NoSuchFieldError e) {
			}
		return null;
	}

	public String getSdk() {
		return Build.VERSION.SDK;
	}

	@TargetApi(11)
	public int getPreviewSdkInt() {
		// Read inside try so that a runtime lacking the field returns the default instead of
		// throwing.
		if (Build.VERSION.SDK_INT >= 11)
			try {
				return Build.VERSION.PREVIEW_SDK_INT;
			} catch (NoSuchFieldError e) {
			}
		return 0;
	}

	@TargetApi(11)
	public String getSecurityPatch() {
		if (Build.VERSION.SDK_INT >= 11)
			try {
				return Build.VERSION.SECURITY_PATCH;
			} catch (NoSuchFieldError e) {
			}
		return null;
	}

	@TargetApi(11)
	public String getBaseOs() {
		if (Build.VERSION.SDK_INT >= 11)
			try {
				return Build.VERSION.BASE_OS;
			} catch (NoSuchFieldError e) {
			}
		return null;
	}

	public int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	public String getOs() {
		return "Android";
	}

	public String buildReportJson(String vid, String vName, String vAction,
			String channel, String realUrl) {

		// Arguments are evaluated left to right, so loadWifiInfo refreshes ssid and bssid before
		// getSsid and getBssid read them. Numbers are turned into strings with "" + and are
		// therefore never skipped: a build time of 0 is written as "0". "applist" is always "" and
		// so is never written.
		JSONObject json = new JSONObject();

		AppInfoProvider.AppInfo appInfo = AppInfoProvider.getInstance(context)
				.getAppInfo();

		putPairs(json, "device", this.getModel(), "os", this.getOs(),
				"osversion", this.getOsVersion(), "carrier", this.getCarrier(),
				"resolution", this.getResolution(), "density",
				this.getDensity(), "locale", this.getLocale(), "store",
				this.getStore(), "imei", this.getImei(), "imsi", this.getImsi(),
				"gsfid", this.getGsfId(), "iccid", this.getIccid(), "mac",
				this.loadWifiInfo(), "ssid", this.getSsid(), "bssid", this.getBssid(),

				"manufacturer", this.getManufacturer(), "hardware",
				this.getHardware(), "brand", this.getBrand(), "board",
				this.getBoard(), "builddevice", this.getDevice(), "buildid",
				this.getBuildId(),

				"product", this.getProduct(), "display", this.getDisplay(),
				"fingerprint", this.getFingerprint(),

				"cpu_abi", this.getCpuAbi(), "cpu_abi2", this.getCpuAbi2(),

				"host", this.getHost(), "tags", this.getTags(), "buildtime", ""
						+ this.getBuildTime(), "buildtype", this.getBuildType(),
				"builduser", this.getBuildUser(), "codename",
				this.getCodename(), "serial", this.getSerial(), "incremental",
				this.getIncremental(), "radioversion", this.getRadioVersion(),
				"sdk", this.getSdk(), "preview_sdk_int", ""
						+ this.getPreviewSdkInt(), "security_path",
				this.getSecurityPatch(), "base_os", this.getBaseOs(),

				"sdk_int", "" + this.getSdkInt(), "phoneno",
				this.getPhoneNumber(), "androidid", this.getAndroidId(),

				"appname", appInfo.getAppName(), "apppackage",
				appInfo.getPackageName(), "appversion",
				appInfo.getVersionName(), "appversioncode",
				"" + appInfo.getVersionCode(),

				"isroot", "" + DeviceInfo.isRooted(),

				"applist", "",

				"vid", vid, "vname", vName, "vaction", vAction, "channel",
				channel, "realurl", realUrl, "sdkversion",
				Constants.SDK_VERSION);

		return json.toString();
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getResolution() {
		String result = "";
		try {
			Display display = ((WindowManager) this.context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			// For example "1080x1920". The static width and height are updated only when this
			// succeeds.
			result = dm.widthPixels + "x" + dm.heightPixels;
			DeviceInfo.screenWidth = dm.widthPixels;
			DeviceInfo.screenHeight = dm.heightPixels;
		} catch (Exception e) {
		}
		return result;
	}

	public String getDensity() {
		String result = "";
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		// Only these buckets have names. Any other dpi, such as 280 or 560, yields "", so density
		// is left out of the report.
		switch (densityDpi) {
		case 640:
			result = "XXXHDPI";
			break;
		case 480:
			result = "XXHDPI";
			break;
		case 400:
			result = "XMHDPI";
			break;
		case 320:
			result = "XHDPI";
			break;
		case 240:
			result = "HDPI";
			break;
		case 213:
			result = "TVDPI";
			break;
		case 160:
			result = "MDPI";
			break;
		case 120:
			result = "LDPI";
			break;
		default:
			break;
		}
		return result;
	}

	public String getCarrier() {
		if (TextUtils.isEmpty(this.carrier)) {
			readTelephonyInfo();
		}
		return this.carrier;
	}

	public String getLocale() {
		Locale locale = Locale.getDefault();
		// For example "en_US". A locale without a country gives "en_".
		return locale.getLanguage() + "_" + locale.getCountry();

	}

	public String getStore() {
		String result = "";
		// Below API 3 the result stays "". A null installer name, as for an app installed by hand,
		// becomes "".
		if (Build.VERSION.SDK_INT >= 3) {
			try {
				result = this.context.getPackageManager()
						.getInstallerPackageName(
								this.context.getPackageName());
			} catch (Exception e) {

			}
			if (result == null || result.length() == 0) {
				result = "";
			}
		}

		return result;
	}

	public String getIccid() {
		if (TextUtils.isEmpty(this.iccid)) {
			readTelephonyInfo();
		}
		return this.iccid;
	}

	public String getImei() {
		if (TextUtils.isEmpty(this.imei)) {
			readTelephonyInfo();
		}
		return this.imei;
	}

	public String getPhoneNumber() {
		if (TextUtils.isEmpty(this.phoneNumber)) {
			readTelephonyInfo();
		}
		return this.phoneNumber;
	}

	public String getImsi() {
		if (TextUtils.isEmpty(this.imsi)) {
			readTelephonyInfo();
		}
		return this.imsi;
	}

	public String getGsfId() {
		if (TextUtils.isEmpty(this.gsfId)) {
			readGsfId();
		}
		return this.gsfId;
	}

	public String getAndroidId() {
		if (TextUtils.isEmpty(this.androidId)) {
			// Cached once non-empty and read again while null or "".
			this.androidId = Settings.Secure.getString(
					this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return this.androidId;
	}

	// Caches SSID and BSSID, returns the MAC address
	public String loadWifiInfo() {
		// On exception this returns "" and leaves ssid and bssid as they were.
		try {
			WifiManager wifiMgr = (WifiManager) this.context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			this.ssid = wifiInfo.getSSID();
			this.bssid = wifiInfo.getBSSID();
			return wifiInfo.getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	public String getSsid() {
		// While the field is empty, each call queries WifiManager again.
		if (TextUtils.isEmpty(this.ssid)) {
			loadWifiInfo();
		}
		return this.ssid;
	}

	public String getBssid() {
		if (TextUtils.isEmpty(this.bssid)) {
			loadWifiInfo();
		}
		return this.bssid;
	}

	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getHardware() {
		return Build.HARDWARE;
	}

	public String getBrand() {
		return Build.BRAND;
	}

	public String getBoard() {
		return Build.BOARD;
	}

	public String getDevice() {
		return Build.DEVICE;
	}

	public String getBuildId() {
		return Build.ID;
	}

	public String getProduct() {
		return Build.PRODUCT;
	}

	public String getDisplay() {
		return Build.DISPLAY;
	}

	public String getFingerprint() {
		return Build.FINGERPRINT;
	}

}
