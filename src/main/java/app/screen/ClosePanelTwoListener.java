package app.screen;

import android.content.DialogInterface;

import app.game2.GameManager;

final class ClosePanelTwoListener implements DialogInterface.OnClickListener {
    private SaveSlotScreen owner;

    ClosePanelTwoListener(SaveSlotScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

                             // The slot is cleared before the label goes. The null check lets a
                             // second click pass without dismissing the label twice.
                             GameManager.getProgress().saveSlot(2);

                             if (owner.slot2Label != null) {
                                 owner.slot2Label.dispose();
                                 owner.slot2Label = null;
                             }

                             dialog.cancel();

    }

}
