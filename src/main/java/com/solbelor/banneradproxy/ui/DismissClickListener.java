/*
 * Handler for the dialog's more button; it only dismisses the dialog.
 */
package com.solbelor.banneradproxy.ui;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private AdDialog dialog;

	DismissClickListener(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
