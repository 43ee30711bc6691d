/*
 * Click handler for a row's button. It looks up the item at the captured position, opens its link
 * or fallback, then reports the click with type 1 and the adapter's language and country. A failed
 * report is printed and ignored.
 */
package com.solbelor.banneradproxy.ui;

import android.view.View;

import com.solbelor.rpc.exception.RpcException;
import com.solbelor.rpc.promotion.StatsClient;

final class AdItemClickListener implements View.OnClickListener {
	private AdListAdapter adapter;
	private final int position;

	AdItemClickListener(AdListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		AdIntentLauncher.openAd(adapter.context,
				((AdItem) adapter.items.get(position)).entry.link,
				((AdItem) adapter.items.get(position)).entry.fallbackLink);

		try {
			StatsClient.instance.report(adapter.context.getPackageName(),
					DeviceIdHelper.getDeviceId(adapter.context),
					((AdItem) adapter.items.get(position)).entry.adId, 1, adapter.language,
					adapter.country);

		} catch (RpcException e) {
			e.printStackTrace();
		}
	}
}
