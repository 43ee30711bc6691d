/*
 * Handles confirmation of a name-entry dialog for SaveSlotScreen. A non-empty name starts a new
 * user in the save object chosen by owner.selectedSlot, which must be 1, 2 or 3. That save is
 * tagged with the slot number and copied into the live progress, which is then saved. Last,
 * pendingSlideOut is set on the owner.
 */
package app.screen;

import android.content.DialogInterface;
import android.widget.EditText;

import app.game2.GameManager;

final class RenameDialogListener implements DialogInterface.OnClickListener {
    private SaveSlotScreen owner;

    private final EditText nameInput;

    RenameDialogListener(SaveSlotScreen owner, EditText editText) {
        this.owner = owner;

        this.nameInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

                         String name = nameInput.getText().toString();

                         // An empty name changes nothing; a selectedSlot outside 1 to 3 still sets
                         // pendingSlideOut without saving.
                         if (name.length() != 0) {
                             if (owner.selectedSlot == 1) {
                                 owner.slot1Save.startNewUser(name);
                                 owner.slot1Save.setSaveSlot(1);
                                 // copyFrom runs after setSaveSlot, so the live progress carries
                                 // the slot number when saveGame writes it.
                                 GameManager.getProgress().copyFrom(owner.slot1Save);
                                 GameManager.getProgress().saveGame();
                             } else if (owner.selectedSlot == 2) {
                                 owner.slot2Save.startNewUser(name);
                                 owner.slot2Save.setSaveSlot(2);
                                 GameManager.getProgress().copyFrom(owner.slot2Save);
                                 GameManager.getProgress().saveGame();
                             } else if (owner.selectedSlot == 3) {
                                 owner.slot3Save.startNewUser(name);
                                 owner.slot3Save.setSaveSlot(3);
                                 GameManager.getProgress().copyFrom(owner.slot3Save);
                                 GameManager.getProgress().saveGame();
                             }

                             owner.pendingSlideOut = true;
                         }

    }

}
