package app.screen;

import android.content.DialogInterface;

import app.game2.GameManager;

final class ClosePanelThreeListener implements DialogInterface.OnClickListener {
    private SaveSlotScreen owner;

    ClosePanelThreeListener(SaveSlotScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {

                             // The scene state is set before the label goes. The null check lets a
                             // second click pass without dismissing the label twice.
                             GameManager.getProgress().setSceneState(3);

                             if (owner.slot3Label != null) {
                                 owner.slot3Label.dismiss();
                                 owner.slot3Label = null;
                             }

                             dialog.cancel();

    }

}
