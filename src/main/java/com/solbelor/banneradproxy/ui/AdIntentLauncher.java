/*
 * Opens an ad link with an ACTION_VIEW intent and, if starting it throws, tries the fallback link.
 * An empty link skips both, and every failure is printed rather than thrown.
 */
package com.solbelor.banneradproxy.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AdIntentLauncher {

	public static void openAd(Context context, String link, String fallbackLink) {
		if (StringUtil.isNotEmpty(link)) {
			Uri uri = Uri.parse(link);
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if (StringUtil.isNotEmpty(fallbackLink)) {
						uri = Uri.parse(fallbackLink);
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								uri));
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}

		}
	}

}
