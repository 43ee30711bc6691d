/*
 * Row click handler for the dialog's list. It dismisses the dialog, opens the item's link or
 * fallback, and reports the click with type 1 plus the current locale's language and country.
 */
package com.solbelor.banneradproxy.ui;

import android.view.View;
import android.widget.AdapterView;

import com.solbelor.rpc.exception.RpcException;
import com.solbelor.rpc.promotion.StatsClient;

import java.util.Locale;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	private AdDialog dialog;

	ListItemClickListener(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.dismiss();
		AdIntentLauncher.openAd(dialog.context, ((AdItem) AdDialog.ads
				.get(position)).entry.link, ((AdItem) AdDialog.ads.get(position)).entry.fallbackLink);
		try {
			// Locale values are read at click time, e.g. "English" and "US". A failed report or a
			// null entry is printed, not thrown.
			String language = Locale.getDefault().getDisplayLanguage();
			String country = Locale.getDefault().getCountry();
			if (null != AdDialog.ads) {
				if (null != AdDialog.ads.get(position)) {
					StatsClient.instance.report(
							dialog.context.getPackageName(),
							DeviceIdHelper.getDeviceId(dialog.context),
							((AdItem) AdDialog.ads.get(position)).entry.adId, 1, language,
							country);

				}
			}
		} catch (RpcException e) {
			e.printStackTrace();
		} catch (NullPointerException en) {
			en.printStackTrace();
		}
	}
}
