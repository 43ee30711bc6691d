/*
 * Dialog button handler that resets the owning result screen, asks GameManager for scene state 8,
 * and then closes the dialog.
 */
package app.screen;

import android.content.DialogInterface;

import app.game2.GameManager;

final class ConfirmResetListener implements DialogInterface.OnClickListener {
    private ResultScreen owner;

    ConfirmResetListener(ResultScreen resultScreen) {
        this.owner = resultScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ResultScreen.resetAll(owner);
        GameManager.setSceneState(8);
        dialogInterface.cancel();
    }
}
