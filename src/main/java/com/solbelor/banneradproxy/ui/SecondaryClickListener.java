/*
 * Second-button handler for NoticeDialog. A forced upgrade (contentType 2) goes straight to
 * openUpgradeAndExit without dismissing. Otherwise the dialog is dismissed and its bitmaps,
 * upgrade info and message info are cleared.
 */
package com.solbelor.banneradproxy.ui;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {

	private NoticeDialog dialog;

	SecondaryClickListener(final NoticeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {

		if (this.dialog.contentType == 2
				&& dialog.upgradeInfo.forceUpgrade) {
			NoticeDialog.openUpgradeAndExit(dialog);
		} else {
			this.dialog.dismiss();

			BitmapCache.releaseLayoutBitmaps();
			NoticeDialog.clearUpgradeInfo(dialog);
			NoticeDialog.clearMessageInfo(dialog);

		}
	}

}
