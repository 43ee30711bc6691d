/*
 * Dialog button handler that dismisses the dialog, whichever button was pressed.
 */
package com.solbelor.banneradproxy.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

	@Override
	 public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
