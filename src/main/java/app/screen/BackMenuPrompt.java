/*
 * Runnable that builds and shows a Yes/No dialog on the engine's activity, with Yes handled by
 * BackMenuConfirmListener and No by DismissClickListener.
 */
package app.screen;

import android.app.AlertDialog;

import game.hummingbird.core.Engine;

final class BackMenuPrompt implements Runnable {
	private PauseShareScreen owner;

	BackMenuPrompt(PauseShareScreen owner) {
		this.owner=owner;
	}
	
	@Override
	public final void run() {
		AlertDialog.Builder alert = new AlertDialog.Builder(Engine.getActivity());

		alert.setTitle("Back To Menu ?");
		alert.setPositiveButton("Yes",
				new BackMenuConfirmListener(owner));
		alert.setNegativeButton("No",
				new DismissClickListener(owner));
		alert.show();
	}
}
