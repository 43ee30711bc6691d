/*
 * Background thread that sends one report for adId, with type always 0, the package name and the
 * device id. The locale's display language and country are read when the thread runs, and a failed
 * report is only printed.
 */
package com.solbelor.banneradproxy.ui;

import android.content.Context;

import com.solbelor.rpc.exception.RpcException;
import com.solbelor.rpc.promotion.StatsClient;

import java.util.Locale;

final class ReportThread extends Thread {
	private final Context context;
	private final String adId;
	private final int type;

	ReportThread(Context context, String adId) {
		this.context = context;
		this.adId = adId;
		this.type = 0;
	}

	@Override
	public final void run() {
		try {
			String language = Locale.getDefault().getDisplayLanguage();
			String country = Locale.getDefault().getCountry();
			StatsClient.instance.report(context.getPackageName(),
					DeviceIdHelper.getDeviceId(context), adId, type,
					language, country);

		} catch (RpcException e) {
			e.printStackTrace();
		}
	}
}
