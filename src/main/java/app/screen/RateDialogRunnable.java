/*
 * Builds and shows a rate prompt with Rate Us, Never and Later buttons, each wired to its own
 * listener that receives the owning result screen.
 */
package app.screen;

import android.app.AlertDialog;

import game.hummingbird.core.Engine;

final class RateDialogRunnable implements Runnable 
{
    private ResultScreen owner;
    
    RateDialogRunnable(ResultScreen iResultScreen) 
    {
        this.owner = iResultScreen;
    }

    @Override
    public final void run() 
    {
    	AlertDialog.Builder builder;
        
        builder = new AlertDialog.Builder(Engine.getActivity());
        builder.setTitle("Rate Us");
        // With cancel disabled, the back key and outside taps do not dismiss it, so one of the
        // three buttons must be chosen.
        builder.setCancelable(false);
        builder.setMessage("If you think this is a good game, please rate us. Thank you very much!");
        builder.setPositiveButton("Rate Us", new MarketRateListener(owner));
        builder.setNeutralButton("Never", new RateGameCancelListener(owner));
        builder.setNegativeButton("Later", new CancelClickListener(owner));
        builder.show();
    }
}
