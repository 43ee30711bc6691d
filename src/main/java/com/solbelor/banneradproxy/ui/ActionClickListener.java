/*
 * Click handler for a NoticeDialog's action button; it always dismisses the dialog before acting
 * on contentType.
 */
package com.solbelor.banneradproxy.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * For contentType 2 this runs openUpgradeAndExit; for 1 it opens messageInfo.httpLink and finishes
 * the activity.
 */
final class ActionClickListener implements View.OnClickListener {

	private NoticeDialog dialog;

	ActionClickListener(final NoticeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();

		if (this.dialog.contentType == 2) {
			NoticeDialog.openUpgradeAndExit(dialog);
		} else if (this.dialog.contentType == 1) {
			// With an empty link the dialog is dismissed but the activity stays open. contentType
			// values other than 1 and 2 do nothing beyond the dismissal.
			if (StringUtil.isNotEmpty(this.dialog.messageInfo.httpLink)) {
				Uri uri = Uri.parse(this.dialog.messageInfo.httpLink);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				this.dialog.activity.startActivity(intent);
				this.dialog.activity.finish();
			}
		}

	}
}
