/*
 * Dialog button handler that opens the given URL through a VIEW intent started from the engine's
 * activity. It then sets the saved RateGame value to 1, saves progress at once so the flag
 * persists, and closes the dialog.
 */
package app.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import game.hummingbird.core.Engine;
import app.game2.GameManager;

final class MarketRateListener implements DialogInterface.OnClickListener {
	private ResultScreen owner;

	MarketRateListener(ResultScreen resultScreen) {
		this.owner = resultScreen;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri
				.parse("http://market.android.com/details?id=game.ablazedream.kapow&feature=search_result"));
		Engine.getActivity().startActivity(intent);
		GameManager.getProgress().getSaveStore()
				.setInt("KapowAchieve", "RateGame", 1);
		GameManager.getProgress().saveGame();
		dialogInterface.cancel();
	}
}
