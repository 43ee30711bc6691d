/*
 * Runs a coin-pack purchase through BillingService, credits what it returns to the saved game, and
 * unbinds the service at exit.
 */
package com.android.vending.billing;

import app.game.PlayerSave;
import app.game2.GameManager;
import app.game2.NoRewardToast;
import game.hummingbird.core.Engine;

/**
 * The game's checkout for the coin packs, over the phone's billing service.
 */
public final class KapowPurchaseCheckout {

	/**
	 * Buys coin pack 1 to 4. Paid coins go to the current profile, which is saved; a refused
	 * payment shows "Sorry, You get nothing...".
	 */
	public final void setFadeState(int pack) {
		int coins = BillingService.purchase(pack);
		// Only a positive count is credited: 250 gold plus 100 coins stores 350 and saves it at
		// once; zero or less shows the toast instead.
		if (coins > 0) {
			PlayerSave progress = GameManager.getProgress();
			progress.setGold(progress.getGold() + coins);
			progress.saveGame();
		} else {
			Engine.getActivity().runOnUiThread(new NoRewardToast());
		}
	}

	/**
	 * Lets the billing service go when the game quits.
	 */
	public static void b() {
		BillingService.unbind();
	}
}
