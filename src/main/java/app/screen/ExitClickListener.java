/*
 * Handles a dialog button for the disclaimer screen: it sets scene state 0, stops all sounds and
 * music, then either shuts the app down or sends it to the background, and finally cancels the
 * dialog.
 */
package app.screen;

import android.content.DialogInterface;

import app.game2.GameManager;
import game.hummingbird.core.Engine;
import game.hummingbird.platform.config.PlatformConfig;

final class ExitClickListener implements DialogInterface.OnClickListener 
{
    private DisclaimerScreen owner;
    
    ExitClickListener(DisclaimerScreen owner) 
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) 
    {
        GameManager.setSceneState(0);

        // Exit mode 1 destroys the engine and finishes the activity; any other mode keeps the
        // process alive and only moves it to the back.
        if (PlatformConfig.getExitMode() == 1) 
        {
            Engine.stopSounds();
            Engine.stopMusic();
            Engine.destroy();
            Engine.getActivity().finish();
        }
        else
        {
            Engine.stopSounds();
            Engine.stopMusic();
            Engine.moveToBack();
        }
        
        dialog.cancel();
    }
}
