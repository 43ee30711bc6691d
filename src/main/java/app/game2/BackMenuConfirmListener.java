/*
 * Handles Yes on the back-to-menu prompt: stops the music and surround loops of the selected
 * track, switches the scene state to 8, then closes the dialog.
 */
package app.game2;

import android.content.DialogInterface;

final class BackMenuConfirmListener implements DialogInterface.OnClickListener {
		private GameManager owner;

		BackMenuConfirmListener(GameManager owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Tracks 1 to 4 map to the city, forest, beach and xmas pairs; each sound is stopped
			// only if it is playing.
			if (GameManager.getSelectedTrack() == 1) {
				if (ServiceRegistry.cityMusic.isPlaying()) {
					ServiceRegistry.cityMusic.stop();
				}

				if (ServiceRegistry.citySurround.isPlaying()) {
					ServiceRegistry.citySurround.stop();
				}
			} else if (GameManager.getSelectedTrack() == 2) {
				if (ServiceRegistry.forestMusic.isPlaying()) {
					ServiceRegistry.forestMusic.stop();
				}

				if (ServiceRegistry.forestSurround.isPlaying()) {
					ServiceRegistry.forestSurround.stop();
				}
			} else if (GameManager.getSelectedTrack() == 3) {
				if (ServiceRegistry.beachMusic.isPlaying()) {
					ServiceRegistry.beachMusic.stop();
				}
				if (ServiceRegistry.beachSurround.isPlaying()) {
					ServiceRegistry.beachSurround.stop();
				}
			} else if (GameManager.getSelectedTrack() == 4) {
				if (ServiceRegistry.xmasMusic.isPlaying()) {
					ServiceRegistry.xmasMusic.stop();
				}
				if (ServiceRegistry.xmasSurround.isPlaying()) {
					ServiceRegistry.xmasSurround.stop();
				}
			}
			// Any other track value stops nothing but still reaches this switch to state 8.
			GameManager.setSceneState(8);
			dialog.cancel();
		}
	}
