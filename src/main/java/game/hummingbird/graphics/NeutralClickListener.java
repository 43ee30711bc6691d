/*
 * Handles the dialog's OK button by turning FriendPicker's hasSelection into its confirmed result.
 */
package game.hummingbird.graphics;

import android.content.DialogInterface;
import android.widget.Toast;

final class NeutralClickListener implements DialogInterface.OnClickListener 
{
	private FriendPicker owner;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		// When nothing was picked, OK ends the dialog unconfirmed, just as the back key does.
		if(!owner.hasSelection)
		{
			owner.confirmed = false;
			owner.dialogShowing = false;
			
			Toast.makeText(owner.context, "No friend has been selected.", Toast.LENGTH_SHORT).show();
		}
		else 
		{
			owner.confirmed = true;
			owner.dialogShowing = false;
			
			Toast.makeText(owner.context, owner.selectedName + " has been selected.", Toast.LENGTH_SHORT).show();
		}
	}
	
	NeutralClickListener(FriendPicker owner)
	{ this.owner = owner; }
}
