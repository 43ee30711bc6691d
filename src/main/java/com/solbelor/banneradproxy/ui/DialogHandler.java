/*
 * Handles message 1 by binding the static ads list to the adapter, showing the list and content,
 * and hiding the progress bar. Other message codes are ignored.
 */
package com.solbelor.banneradproxy.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DialogHandler extends Handler {
	private AdDialog dialog;

	DialogHandler(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			dialog.adapter.setItems(AdDialog.ads);
			dialog.adList.setAdapter(dialog.adapter);
			dialog.adList.setVisibility(View.VISIBLE);
			dialog.contentLayout.setVisibility(View.VISIBLE);
			dialog.progressBar.setVisibility(View.GONE);
			break;
		}
	}
}
