/*
 * Builds and shows a Yes/No dialog titled "Back To Menu ?" on Engine's activity, handing the
 * owning result screen to both button listeners.
 */
package app.screen;

import android.app.AlertDialog;

import game.hummingbird.core.Engine;

final class BackToMenuDialogRunnable implements Runnable
{
    private ResultScreen owner;
    
    BackToMenuDialogRunnable(ResultScreen iResultScreen) 
    {
        this.owner = iResultScreen;
    }

    @Override
    public final void run()
    {
    	AlertDialog.Builder builder;

        // Android dialogs must be created on the activity's UI thread, so run is meant to be
        // posted there.
        builder = new AlertDialog.Builder(Engine.getActivity());
        builder.setTitle("Back To Menu ?");
        builder.setPositiveButton("Yes", new ConfirmResetListener(owner));
        builder.setNegativeButton("No", new DismissResetListener(owner));
        builder.show();
    }
}
