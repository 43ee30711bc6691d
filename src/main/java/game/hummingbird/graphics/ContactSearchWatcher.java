/*
 * Rebuilds the FriendPicker's contact list from its nameInput text on each change it is told of.
 * Non-empty text is passed to friendStore.search and empty text passes null. The static
 * ContactSearch.results list is then read, and each contact with a phone becomes a row map keyed
 * "TextName" and "PhoneNum". A fresh SimpleAdapter then binds those rows to the list view.
 * afterTextChanged clears hasSelection, so an edit drops a contact picked earlier.
 */
package game.hummingbird.graphics;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.SimpleAdapter;

import game.ablazedream.kapow.R;
import game.hummingbird.contacts.Contact;
import game.hummingbird.contacts.ContactSearch;

import java.util.HashMap;
import java.util.LinkedList;

 final class ContactSearchWatcher implements TextWatcher
{

	 ContactSearchWatcher(FriendPicker friendPicker) {
		owner = friendPicker;
	}

	public final void afterTextChanged(Editable editable)
    {
        Log.d("Tag", "afterTextChanged");
        // Runs after onTextChanged, so on the first edit after a pick, onTextChanged still sees
        // hasSelection true.
        owner.hasSelection = false;
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        Log.d("TAG", "beforeTextChanged");
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        Log.d("TAG", "onTextChanged");
        if(owner.nameInput.getText().length() > 0)
        {
            owner.rows.clear();
            // results is read only after this call, so the loop sees what the search left there.
            owner.friendStore.search(owner.nameInput.getText());
            // Only contacts with a phone number are listed
            for(Contact contact : (LinkedList<Contact>) ContactSearch.results)
            {
                if(contact.phone != null)
                {
                    HashMap row = new HashMap<>();
                    row.put("TextName", contact.name);
                    row.put("PhoneNum", contact.phone);
                    owner.rows.add(row);
                }
            }

            // With no pick and no matching contact that has a phone, the typed text itself becomes
            // the one row, with "EMPTY NUMBER" as its phone.
            if(!owner.hasSelection && owner.rows.isEmpty())
            {
                HashMap row = new HashMap<>();
                row.put("TextName", owner.nameInput.getText().toString());
                row.put("PhoneNum", "EMPTY NUMBER");
                owner.rows.add(row);
            }
            // Keys and view ids pair by position: "TextName" fills R.id.TextName and "PhoneNum"
            // fills R.id.PhoneNum.
            owner.adapter = new SimpleAdapter(owner.context, owner.rows, R.layout.showpeople_linetable, new String[]{
                        "TextName", "PhoneNum"
                    }, new int[] {
                        R.id.TextName, R.id.PhoneNum
            });
            owner.listView.setAdapter(owner.adapter);
        } else
        if(owner.nameInput.getText().length() == 0)
        {
            owner.rows.clear();
            // Empty text lists whatever search(null) leaves in results; no placeholder row is
            // added on this path.
            owner.friendStore.search(null);
            for(Contact contact : (LinkedList<Contact>) ContactSearch.results)
            {
                if(contact.phone != null)
                {
                    HashMap row = new HashMap<>();
                    row.put("TextName", contact.name);
                    row.put("PhoneNum", contact.phone);
                    owner.rows.add(row);
                }
            }

            owner.adapter = new SimpleAdapter(owner.context, owner.rows, R.layout.showpeople_linetable, new String[]{
                        "TextName", "PhoneNum"
                    }, new int[] {
                        R.id.TextName, R.id.PhoneNum
            });
            owner.listView.setAdapter(owner.adapter);
        }
    }

    private FriendPicker owner;
}
