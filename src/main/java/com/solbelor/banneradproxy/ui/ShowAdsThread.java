/*
 * Builds the shared ad dialog's views only when AdManager holds ad items.
 */
package com.solbelor.banneradproxy.ui;

final class ShowAdsThread extends Thread {

	@Override
	public final void run() {
		if (null != AdManager.adItems && AdManager.adItems.size() > 0) {
			AdManager.adDialog.initViews(AdManager.adItems);
		}
	}
}
