/*
 * When run, shows a Yes/No delete-save dialog on the engine's activity. Yes is wired to
 * QuitDialogListener and No to CancelDialogClickListener, and both receive the owning
 * SaveSlotScreen.
 */
package app.screen;

import android.app.AlertDialog;

import game.hummingbird.core.Engine;

final class DeleteSaveConfirmRunnable implements Runnable {
	private SaveSlotScreen owner;
	
	DeleteSaveConfirmRunnable(SaveSlotScreen arg) {
		owner = arg;
    }

	@Override
   	public final void run() {
    	AlertDialog.Builder d = 
    			new AlertDialog.Builder(Engine.getActivity());
		d.setTitle("Delete this save file?");
		
		d.setPositiveButton("Yes", new QuitDialogListener(owner));

		d.setNegativeButton("No", new CancelDialogClickListener(owner));

		d.show();
	}
}
