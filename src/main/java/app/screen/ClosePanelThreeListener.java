package app.screen;

import android.content.DialogInterface;

import app.game2.GameManager;

final class ClosePanelThreeListener implements DialogInterface.OnClickListener {
    private SaveSlotScreen owner;

    ClosePanelThreeListener(SaveSlotScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

                             // The slot is cleared before the label goes. The null check lets a
                             // second click pass without dismissing the label twice.
                             GameManager.getProgress().saveSlot(3);

                             if (owner.slot3Label != null) {
                                 owner.slot3Label.dispose();
                                 owner.slot3Label = null;
                             }

                             dialog.cancel();

    }

}
