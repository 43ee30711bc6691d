/*
 * Listener for the OK button of the stats help dialog; clicking it only cancels the dialog.
 */
package app.screen;

import android.content.DialogInterface;

final class HelpCloseListener implements DialogInterface.OnClickListener 
{
    private StatsScreen owner;
    
    HelpCloseListener(StatsScreen iStatsScreen) 
    {
        this.owner = iStatsScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) 
    {
        dialog.cancel();
    }
}
