/*
 * Builds and shows the "Back To Menu ?" dialog on the engine's activity, wiring Yes to
 * BackMenuConfirmListener and No to BackMenuCancelListener, both given this runnable's owner.
 */
package app.game2;

import android.app.AlertDialog;

import game.hummingbird.core.Engine;
import game.hummingbird.core.HbeActivity;

final class BackMenuDialogRunnable implements Runnable {
		private GameManager owner;

		BackMenuDialogRunnable(GameManager owner) {
			this.owner = owner;
		}

		@Override
		public final void run() {
			HbeActivity activity = Engine.getActivity();
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
			alert.setTitle("Back To Menu ?");
			alert.setPositiveButton("Yes", new BackMenuConfirmListener(
					this.owner));
			alert.setNegativeButton("No", new BackMenuCancelListener(this.owner));
			alert.show();
		}
	}
