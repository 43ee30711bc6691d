package app.game2;

import android.content.DialogInterface;

final class BackMenuConfirmListener implements DialogInterface.OnClickListener {
		private GameManager owner;

		BackMenuConfirmListener(GameManager owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Stops only the music and loop of the selected track, 1 to 4. Any other value stops
			// nothing but still switches the scene.
			if (GameManager.getSelectedTrack() == 1) {
				if (ServiceRegistry.musicTrack1.isPlaying()) {
					ServiceRegistry.musicTrack1.stop();
				}

				if (ServiceRegistry.loopTrack1.isPlaying()) {
					ServiceRegistry.loopTrack1.stop();
				}
			} else if (GameManager.getSelectedTrack() == 2) {
				if (ServiceRegistry.musicTrack2.isPlaying()) {
					ServiceRegistry.musicTrack2.stop();
				}

				if (ServiceRegistry.loopTrack2.isPlaying()) {
					ServiceRegistry.loopTrack2.stop();
				}
			} else if (GameManager.getSelectedTrack() == 3) {
				if (ServiceRegistry.musicTrack3.isPlaying()) {
					ServiceRegistry.musicTrack3.stop();
				}
				if (ServiceRegistry.loopTrack3.isPlaying()) {
					ServiceRegistry.loopTrack3.stop();
				}
			} else if (GameManager.getSelectedTrack() == 4) {
				if (ServiceRegistry.musicTrack4.isPlaying()) {
					ServiceRegistry.musicTrack4.stop();
				}
				if (ServiceRegistry.loopTrack4.isPlaying()) {
					ServiceRegistry.loopTrack4.stop();
				}
			}
			// The scene changes only after the audio is stopped, then the dialog is closed.
			GameManager.setSceneState(8);
			dialog.cancel();
		}
	}
