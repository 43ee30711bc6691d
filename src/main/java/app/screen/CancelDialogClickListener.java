/*
 * Handles a dialog button press by cancelling that dialog, with no change to any save slot or
 * screen state.
 */
package app.screen;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    private SaveSlotScreen owner;

    CancelDialogClickListener(SaveSlotScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

    }

}
