package app.screen;

import android.content.DialogInterface;

import app.game2.GameManager;
import app.game2.ServiceRegistry;

final class BackMenuConfirmListener implements DialogInterface.OnClickListener {
	private PauseShareScreen owner;

	BackMenuConfirmListener(PauseShareScreen owner) {
		this.owner=owner;
	}
	
	@Override
	public final void onClick(DialogInterface di, int i) {
		// Stops the music and ambience of track 1, 2 or 3. Any other track value stops nothing,
		// but the menu music still starts.
		if (GameManager.getSelectedTrack() == 1) {
			if (ServiceRegistry.track1Music.isPlaying()) {
				ServiceRegistry.track1Music.stop();
			}

			if (ServiceRegistry.track1Ambience.isPlaying()) {
				ServiceRegistry.track1Ambience.stop();
			}
		} else if (GameManager.getSelectedTrack()==2){
			if (ServiceRegistry.track2Music.isPlaying()) {
				ServiceRegistry.track2Music.stop();
			}

			if (ServiceRegistry.track2Ambience.isPlaying()) {
				ServiceRegistry.track2Ambience.stop();
			}
		} else if (GameManager.getSelectedTrack()==3){
			if (ServiceRegistry.track3Music.isPlaying()) {
				ServiceRegistry.track3Music.stop();
			}

			if (ServiceRegistry.track3Ambience.isPlaying()) {
				ServiceRegistry.track3Ambience.stop();
			}
		}

		ServiceRegistry.menuMusic.play();

		// Sets fade state 2 and scene state 8 after the menu music starts, then closes the dialog.
		GameManager.setFadeState(2);
		GameManager.setSceneState(8);
		di.cancel();
	}
}
