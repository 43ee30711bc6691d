/*
 * Dismisses the dialog, then exits the process when no callback was given. With a callback, it
 * runs the callback and does not exit here.
 */
package com.solbelor.banneradproxy.ui;

import android.view.View;

/**
 * This class listens exit button clicks in the dialog.
 * 
 * 
 */
final class ExitClickListener implements View.OnClickListener {
	private AdDialog dialog;
	private final Callback callback;

	ExitClickListener(final AdDialog dialog, final Callback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
		if (null == this.callback) {
			System.exit(0);
		} else {
			this.callback.call();

		}
	}

}
