package app.screen;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
    private ResultScreen activity;
    
    CancelClickListener(ResultScreen iResultScreen) 
    {
        this.activity = iResultScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) 
    {
        // Later only closes the dialog and records nothing here.
        dialog.cancel();
    }
}
