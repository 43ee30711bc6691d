/*
 * Click handler for the market button. It opens the advertised app's store page, records in
 * private preferences that the ad was clicked, and reports the click through AdManager.
 */
package com.solbelor.banneradproxy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.solbelor.banneradproxy.ui.AdManager;

final class MarketClickListener implements android.view.View.OnClickListener {

	private BannerAdProxyActivity activity;

	MarketClickListener(final BannerAdProxyActivity act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final View v) {
		String appId = this.activity.adData.getAppId();
		// With no app id there is no launch, no stored flag and no report.
		if (appId == null || appId.length() <= 0) {
			return;
		}
		try {
			Uri uri = Uri.parse("market://details?id=" + appId);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.activity.startActivity(intent);
			this.activity.finish();
		} catch (Exception e) {
			Uri uri = Uri.parse("http://www.gamestudio.example/games/" + appId
					+ ".apk");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.activity.startActivity(intent);
			this.activity.finish();
		}

		// The click flag is written after either launch path.
		SharedPreferences preferences = this.activity
				.getSharedPreferences("game_ad_version_preference",
						Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("game_ad_isclicked", true).commit();
		AdManager.reportBannerClick(this.activity.getApplicationContext(), appId);
	}

}
