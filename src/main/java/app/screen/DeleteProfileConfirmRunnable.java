/*
 * When run, shows a Yes/No delete-save dialog on the engine's activity. Yes is wired to
 * ClosePanelThreeListener and No to CancelDialogHideListener, and both receive the owning
 * SaveSlotScreen.
 */
package app.screen;

import android.app.AlertDialog;

import game.hummingbird.core.Engine;

final class DeleteProfileConfirmRunnable implements Runnable {
	private SaveSlotScreen owner;
	
	DeleteProfileConfirmRunnable(SaveSlotScreen arg) {
		owner = arg;
    }

	@Override
   	public final void run() {
    	AlertDialog.Builder d = new AlertDialog.Builder(Engine.getActivity());
		d.setTitle("Delete this save file?");
		
		d.setPositiveButton("Yes", new ClosePanelThreeListener(owner));

		d.setNegativeButton("No", new CancelDialogHideListener(owner));

		d.show();
	}
}
