package com.solbelor.banneradproxy.ui;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceIdHelper {
	/**
	 * Returns the telephony device id when it is non-empty. Otherwise it returns the "ro.serialno"
	 * system property, read by reflection with "unknown" as its default.
	 */
	public static final String getDeviceId(Context context) {
		String s = readDeviceId(context);
		boolean flag = s == null || s.length() == 0;
		if (!flag) {
			return s;
		}
		String str = "";
		
		try {
			Class localClass;

				localClass = Class.forName("android.os.SystemProperties");

			String str2 = (String) localClass.getMethod("get",
					new Class[] { String.class, String.class }).invoke(
					localClass, new Object[] { "ro.serialno", "unknown" });
			if (str2 != null) {
				return str2;
			}

		} catch (Exception localException) {
			return s;
		}
		try {
			s = str;
		} catch (Exception localException) {

		}
		return s;
	}

	/**
	 * Never returns null. A null id and any exception both yield "".
	 */
	private static String readDeviceId(Context context) {
		String s = "";
		try {
			s = ((TelephonyManager) context.getSystemService("phone"))
					.getDeviceId();
		} catch (Exception exception) {
			return s;
		}
		if (s == null) {
			s = "";
		}
		return s;
	}
}
