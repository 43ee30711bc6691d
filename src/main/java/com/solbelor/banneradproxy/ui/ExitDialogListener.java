/*
 * DialogInterface version of the exit handler: it dismisses the dialog, then calls System.exit(0)
 * without a callback, or runs the callback otherwise.
 */
package com.solbelor.banneradproxy.ui;

import android.content.DialogInterface;

final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
	private final Callback callback;

	ExitDialogListener(final Callback callback) {
		this.callback = callback;
	}

	@Override
	 public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		if (null == this.callback) {
			System.exit(0);
		} else {
			this.callback.call();
		}

	}

}
