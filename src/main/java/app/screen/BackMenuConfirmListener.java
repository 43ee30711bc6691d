/*
 * Handles the Yes answer of the back-to-menu dialog. It stops the music and surround loops of the
 * selected track, starts the menu music, sets new fade and scene states and cancels the dialog.
 */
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
		// Tracks 1, 2 and 3 each own a music and surround pair. Any other track value stops
		// nothing before the menu music starts.
		if (GameManager.getSelectedTrack() == 1) {
			if (ServiceRegistry.cityMusic.isPlaying()) {
				ServiceRegistry.cityMusic.stop();
			}

			if (ServiceRegistry.citySurround.isPlaying()) {
				ServiceRegistry.citySurround.stop();
			}
		} else if (GameManager.getSelectedTrack()==2){
			if (ServiceRegistry.forestMusic.isPlaying()) {
				ServiceRegistry.forestMusic.stop();
			}

			if (ServiceRegistry.forestSurround.isPlaying()) {
				ServiceRegistry.forestSurround.stop();
			}
		} else if (GameManager.getSelectedTrack()==3){
			if (ServiceRegistry.beachMusic.isPlaying()) {
				ServiceRegistry.beachMusic.stop();
			}

			if (ServiceRegistry.beachSurround.isPlaying()) {
				ServiceRegistry.beachSurround.stop();
			}
		}

		ServiceRegistry.menuMusic.play();

		GameManager.setFadeState(2);
		GameManager.setSceneState(8);
		di.cancel();
	}
}
