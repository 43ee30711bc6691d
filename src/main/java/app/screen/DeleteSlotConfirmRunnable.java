/*
 * When run, shows a Yes/No delete-save dialog on the engine's activity. Yes is wired to
 * ClosePanelTwoListener and No to CancelDialogDismissListener, and both receive the owning
 * SaveSlotScreen.
 */
package app.screen;

import android.app.AlertDialog;

import game.hummingbird.core.Engine;

final class DeleteSlotConfirmRunnable implements Runnable {
	private SaveSlotScreen owner;
	
	DeleteSlotConfirmRunnable(SaveSlotScreen arg) {
		owner = arg;
    }

	@Override
   	public final void run() {
    	AlertDialog.Builder d = 
    			new AlertDialog.Builder(Engine.getActivity());
		d.setTitle("Delete this save file?");
		
		d.setPositiveButton("Yes", new ClosePanelTwoListener(owner));

		d.setNegativeButton("No", new CancelDialogDismissListener(owner));

		d.show();
	}
}
