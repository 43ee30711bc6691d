/*
 * Runnable that shows an ad on the engine's activity, passing an AdDismissListener whose callback
 * runs the app shutdown.
 */
package app.game2;

import com.solbelor.banneradproxy.ui.AdManager;

import game.hummingbird.core.Engine;

final class ShowAdRunnable implements Runnable {
		private GameManager owner;

		ShowAdRunnable(GameManager owner) {
			this.owner = owner;
		}

		@Override
		public final void run() {
			AdManager.showWithCallback(Engine.getActivity(),
					new AdDismissListener(this.owner));
		}
	}
