/*
 * Returns an identifier for the device: the telephony device ID when it is non-empty, otherwise
 * the ro.serialno system property, read through reflection on android.os.SystemProperties with
 * "unknown" as its default.
 */
package com.solbelor.banneradproxy.ui;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceIdHelper {
	public static final String getDeviceId(Context context) {
		String deviceId = readDeviceId(context);
		if (!(deviceId == null || deviceId.length() == 0)) {
			return deviceId;
		}
		String str = "";
		
		try {
			Class systemProperties;

				systemProperties = Class.forName("android.os.SystemProperties");

			String serialNo = (String) systemProperties.getMethod("get",
					new Class[] { String.class, String.class }).invoke(
					systemProperties, new Object[] { "ro.serialno", "unknown" });
			if (serialNo != null) {
				return serialNo;
			}

		} catch (Exception localException) {
			// If the reflective lookup fails, the empty result of readDeviceId is returned.
			return deviceId;
		}
		try {
			deviceId = str;
		} catch (Exception localException) {

		}
		return deviceId;
	}

	/**
	 * Returns "" when the service call throws or yields null, so the caller only needs a length
	 * check.
	 */
	private static String readDeviceId(Context context) {
		String deviceId = "";
		try {
			deviceId = ((TelephonyManager) context.getSystemService("phone"))
					.getDeviceId();
		} catch (Exception exception) {
			return deviceId;
		}
		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}
}
