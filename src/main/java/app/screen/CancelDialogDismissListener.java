/*
 * A click on this button cancels its dialog and does nothing else, leaving slot data and screen
 * flags untouched.
 */
package app.screen;

import android.content.DialogInterface;

final class CancelDialogDismissListener implements DialogInterface.OnClickListener {
    private SaveSlotScreen owner;

    CancelDialogDismissListener(SaveSlotScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

    }

}
