/*
 * Handles the back-to-menu prompt's No button by cancelling the dialog, leaving the scene state
 * unchanged.
 */
package app.game2;

import android.content.DialogInterface;

final class BackMenuCancelListener implements DialogInterface.OnClickListener {
		private GameManager owner;

		BackMenuCancelListener(GameManager owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}
