/*
 * Runnable that calls the activity's onAdTimeout when the activity's delayed post fires.
 */
package com.solbelor.banneradproxy;

final class AutoDismissTask implements Runnable {

	private BannerAdProxyActivity activity;

	AutoDismissTask(final BannerAdProxyActivity act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		this.activity.onAdTimeout();
	}

}
