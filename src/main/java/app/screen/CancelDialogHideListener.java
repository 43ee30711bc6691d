/*
 * Cancels the dialog whose button was pressed; no progress, slot or label on SaveSlotScreen is
 * altered by it.
 */
package app.screen;

import android.content.DialogInterface;

final class CancelDialogHideListener implements DialogInterface.OnClickListener {
    private SaveSlotScreen owner;

    CancelDialogHideListener(SaveSlotScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

    }

}
