/*
 * Downloads each shared ad's image in turn off the UI thread, then sends message 1 so
 * DialogHandler reveals the list.
 */
package com.solbelor.banneradproxy.ui;

import java.util.List;

final class ImageLoaderThread extends Thread {
	private AdDialog dialog;

	ImageLoaderThread(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		for (AdItem adItem : (List<AdItem>) AdDialog.ads) {
			adItem.bitmap = AdDialog.loadBitmap(adItem.entry.imageUrl);
		}

		dialog.handler.sendEmptyMessage(1);
	}
}
