/*
 * Ad callback that sets scene state 0, calls KapowPurchaseCheckout.b, stops music and sounds, then
 * shuts down: exit mode 1 destroys the engine and finishes the activity, any other mode calls
 * Engine.quit, and both end with killApp.
 */
package app.game2;

import com.android.vending.billing.KapowPurchaseCheckout;
import com.solbelor.banneradproxy.ui.Callback;

import game.hummingbird.core.Engine;
import game.hummingbird.platform.config.PlatformConfig;
import game.test.SolbeLorADemo;

final class AdDismissListener implements Callback {
		private GameManager owner;

		AdDismissListener(GameManager owner) {
			this.owner = owner;
		}

		@Override
		public final void call() {
			GameManager.setSceneState(0);
			KapowPurchaseCheckout.b();

			if (PlatformConfig
					.getExitMode() == 1) {
				Engine.stopMusic();
				Engine.stopSounds();
				Engine.destroy();
				Engine.getActivity().finish();
				SolbeLorADemo.killApp();
			} else {
				Engine.stopMusic();
				Engine.stopSounds();
				Engine.quit();
				SolbeLorADemo.killApp();
			}
		}
	}
