/*
 * Dialog button handler for the decline choice. It writes the same saved RateGame value of 1 that
 * the rate button writes, saves progress, and closes the dialog.
 */
package app.screen;

import android.content.DialogInterface;

import app.game2.GameManager;

final class RateGameCancelListener implements DialogInterface.OnClickListener {
    private ResultScreen owner;

    RateGameCancelListener(ResultScreen resultScreen) {
        this.owner = resultScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GameManager.getProgress().getSaveStore().setInt("KapowAchieve", "RateGame", 1);
        GameManager.getProgress().saveGame();
        dialogInterface.cancel();
    }
}
