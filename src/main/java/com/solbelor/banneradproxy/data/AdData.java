/*
 * Fetches the splash ad once, on the calling thread inside the constructor, keeping only the first
 * image as a drawable and the app id from its market link.
 */
package com.solbelor.banneradproxy.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.solbelor.ads.AdService;
import com.solbelor.ads.model.AdInfo;
import com.solbelor.banneradproxy.ui.AdDialog;

/**
 * The splash ad, fetched from AdService when built. Without an ad (version 0, or a failed fetch)
 * the icon and the app id stay null.
 */
public final class AdData {

	private Drawable icon;
	private String appId;

	public AdData(final Context context, final boolean portrait) {
		// Any exception is printed and swallowed; fields set before it keep their values, so an
		// icon can come with a null app id.
		try {
			AdInfo info = AdService.instance.fetchAds(portrait);
			if (info.version != 0) {
				// the icon is the first of the ad's images
				if (info.imageLinks.size() > 0) {
					Bitmap bitmap = AdDialog.loadBitmap((String) info.imageLinks.get(0));
					if (bitmap != null) {
						icon = new BitmapDrawable(context.getResources(), bitmap);
					}
				}
				// the market link names the app as market://details?id=<appId>
				appId = Uri.parse(info.marketLink).getQueryParameter("id");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final String getAppId() {
		return appId;
	}
}
