/*
 * Reacts to a tap on a contact row by copying the row's name and phone into the owning
 * FriendPicker and showing them in its name field.
 */
package game.hummingbird.graphics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

 final class ContactItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

	 ContactItemClickListener(FriendPicker friendPicker) {
		owner = friendPicker;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // Set before setText so a watcher on nameInput such as ContactSearchWatcher, in its
        // onTextChanged, sees a selection and adds no placeholder row.
        owner.hasSelection = true;
        HashMap hashmap = (HashMap)(((ListView)adapterview).getItemAtPosition(position));
        owner.selectedName = (String)hashmap.get("TextName");
        owner.selectedPhone = (String)hashmap.get("PhoneNum");
        owner.nameInput.clearComposingText();
        // E.g. name Ann, phone 555 shows "Ann    <555>".
        owner.nameInput.setText((new StringBuilder(String.valueOf(owner.selectedName))).append("    <").append(owner.selectedPhone).append(">").toString());
        // Set again because setText can run a watcher's afterTextChanged, and
        // ContactSearchWatcher's clears the flag.
        owner.hasSelection = true;
    }

    private FriendPicker owner;
}
