/*
 * Runnable that shows a short toast on the application context telling the player they get no
 * reward.
 */
package app.game2;

import android.widget.Toast;

import game.hummingbird.core.Engine;

public final class NoRewardToast implements Runnable {

		@Override
		public final void run() {
			Toast.makeText(Engine.getActivity()
					.getApplicationContext(), "Sorry, You get nothing...", Toast.LENGTH_SHORT).show();
		}
	}
