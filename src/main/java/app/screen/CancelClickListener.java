/*
 * Dialog button listener whose click only cancels the dialog that fired it; the rate dialog uses
 * it for its Later button.
 */
package app.screen;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
    private ResultScreen owner;
    
    CancelClickListener(ResultScreen iResultScreen) 
    {
        this.owner = iResultScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) 
    {
        dialog.cancel();
    }
}
