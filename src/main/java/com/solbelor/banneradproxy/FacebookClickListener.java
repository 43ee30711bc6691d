/*
 * Click handler that opens a fixed social page with an ACTION_VIEW intent, then finishes the ad
 * activity so it is no longer on the back stack.
 */
package com.solbelor.banneradproxy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FacebookClickListener implements android.view.View.OnClickListener {

	private BannerAdProxyActivity activity;

	FacebookClickListener(final BannerAdProxyActivity act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final View v) {
		Uri uri = Uri
				.parse("http://social.example/pages/gamestudio");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
