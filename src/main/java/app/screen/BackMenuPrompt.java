package app.screen;

import android.app.AlertDialog;

import game.hummingbird.core.Engine;
import game.hummingbird.core.HbeActivity;

/**
 * Shows the "Back To Menu ?" dialog. Yes goes to BackMenuConfirmListener, and No only dismisses
 * it.
 */
final class BackMenuPrompt implements Runnable {
	private PauseShareScreen owner;

	BackMenuPrompt(PauseShareScreen owner) {
		this.owner=owner;
	}
	
	@Override
	public final void run() {
		PauseShareScreen owner = this.owner;
		
		HbeActivity activity=Engine.getActivity();

		AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		alert.setTitle("Back To Menu ?");
		alert.setPositiveButton("Yes",
				new BackMenuConfirmListener(owner));
		alert.setNegativeButton("No",
				new DismissClickListener(owner));
		alert.show();
	}
}
