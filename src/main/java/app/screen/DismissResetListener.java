/*
 * Dialog button handler that resets the owning result screen and closes the dialog, leaving the
 * scene state as it was.
 */
package app.screen;

import android.content.DialogInterface;

final class DismissResetListener implements DialogInterface.OnClickListener {
    private ResultScreen owner;

    DismissResetListener(ResultScreen resultScreen) {
        this.owner = resultScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ResultScreen.resetAll(owner);
        dialogInterface.cancel();
    }
}
