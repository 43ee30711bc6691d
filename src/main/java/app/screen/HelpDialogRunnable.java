/*
 * Builds and shows an OK-only help dialog that explains the Power, Combo and Luck stats. It uses
 * Engine's activity as its context, and OK goes to a listener that closes the dialog.
 */
package app.screen;

import android.app.AlertDialog;

import game.hummingbird.core.Engine;

final class HelpDialogRunnable implements Runnable 
{
    private StatsScreen owner;
    
    HelpDialogRunnable(StatsScreen iStatsScreen) 
    {
        this.owner = iStatsScreen;
    }

    @Override
    public final void run()
    {
        AlertDialog.Builder builder;
        
        builder = new AlertDialog.Builder(Engine.getActivity());
        builder.setTitle("Help");
        builder.setMessage("Power: Power of hit.\n\n"
                        	+ "Combo: Give additional hit on the ground.\n\n"
                        	+ "Luck: Get more items.");
        builder.setPositiveButton("OK", new HelpCloseListener(owner));
        builder.show();
    }
}
