/*
 * Handles the No answer of the back-to-menu dialog by cancelling the dialog and nothing else.
 */
package app.screen;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	private PauseShareScreen owner;

	DismissClickListener(PauseShareScreen owner) {
		this.owner=owner;
	}
	
	@Override
	public final void onClick(final DialogInterface di, int i) {
		di.cancel();
	}
}
