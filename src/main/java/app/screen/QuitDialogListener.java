/*
 * Calls saveSlot(1) on the profile, disposes slot 1's label and nulls the reference so a later
 * click has nothing to dispose twice, then closes the dialog; the null check covers a slot that
 * had no label.
 */
package app.screen;

import android.content.DialogInterface;

import app.game2.GameManager;

/**
 * "Yes" of the delete dialog for slot 1: clears the slot and drops its label, so it shows as
 * empty.
 */
final class QuitDialogListener implements DialogInterface.OnClickListener {
    private SaveSlotScreen owner;

    QuitDialogListener(SaveSlotScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GameManager.getProgress().saveSlot(1);

        if (owner.slot1Label != null) {
            owner.slot1Label.dispose();
            owner.slot1Label = null;
        }

        dialog.cancel();
    }

}
