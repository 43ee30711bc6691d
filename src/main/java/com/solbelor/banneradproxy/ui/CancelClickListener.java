/*
 * Cancel button handler that only dismisses the AdDialog, with no exit or callback.
 */
package com.solbelor.banneradproxy.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	private AdDialog dialog;

	CancelClickListener(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
