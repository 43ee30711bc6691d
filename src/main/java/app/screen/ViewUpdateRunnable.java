package app.screen;

import game.hummingbird.core.Engine;

/**
 * Opens SaveSlotScreen's name dialog for its owner, using the engine activity that is current when
 * run() executes.
 */
final class ViewUpdateRunnable implements Runnable {
    private SaveSlotScreen owner;

    ViewUpdateRunnable(SaveSlotScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
         SaveSlotScreen.showNameDialog(owner, Engine.getActivity());
    }

}
