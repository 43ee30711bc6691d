/*
 * Handles the back key on the friend dialog: it marks the pick as unconfirmed, ends the dialog and
 * shows a notice.
 */
package game.hummingbird.graphics;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

final class KeyCancelListener implements DialogInterface.OnKeyListener
{
	private FriendPicker owner;
	
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean ret = false;
        
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            owner.confirmed = false;
            owner.dialogShowing = false;
            dialog.cancel();
            
            Toast.makeText(owner.context, "No friend has been selected.", Toast.LENGTH_SHORT).show();
            
            // Returning true consumes the back key; every other key returns false and keeps its
            // default handling.
            ret = true;
        }
        
        return ret;
    }
    
    KeyCancelListener(FriendPicker owner)
    { this.owner = owner; }
}
