/*
 * Shows a non-cancelable dialog that lists each contact with a phone number, and records what the
 * player picks. The fields are package-private so the dialog's listener classes can set them;
 * NeutralClickListener and KeyCancelListener both clear dialogShowing and set confirmed. A caller
 * runs show(), polls isDialogShowing() until it turns false, reads isConfirmed() and the selected
 * name and phone, then calls resetConfirmed() before the next round.
 */
package game.hummingbird.graphics;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import game.ablazedream.kapow.R;

import game.hummingbird.contacts.Contact;
import game.hummingbird.contacts.ContactSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public final class FriendPicker 
{
	SimpleAdapter adapter;
	private LayoutInflater inflater;
	ListView listView;
	private View dialogView;
	EditText nameInput;
	Context context;
	ArrayList rows;
	ContactSearch friendStore;
	
	/**
	 * Cleared by show(); NeutralClickListener reads it to decide whether OK confirms a pick.
	 */
	boolean hasSelection;
	
	/**
	 * Stays true after a confirmed pick until resetConfirmed() is called.
	 */
	boolean confirmed;
	boolean dialogShowing;
	
	String selectedName	 = null;
	String selectedPhone = null;
	
	public FriendPicker(Context context)
	{
		this.context = context;
		rows = new ArrayList();
		hasSelection = false;
		// The fields start as empty strings rather than the null from their initializers, so the
		// getters return a non-null value before any pick.
		selectedName  = new String();
		selectedPhone = new String();
		confirmed = false;
		dialogShowing = false;
	}
	
	
	/**
	 * This function packages all the available phone data as map objects.
	 * Utilizing a simple adapter to make the data into a table and display them all.
	 */
	
	public final void show()
	{		
		dialogShowing = true;
		// Cleared on every show so that a pick from an earlier dialog cannot confirm this one.
		hasSelection = false;
		inflater = LayoutInflater.from(context);
		dialogView = inflater.inflate(R.layout.searchpeople_layout, null);
		
		nameInput = (EditText) dialogView.findViewById(R.id.edtInput);
		listView = (ListView) dialogView.findViewById(R.id.ListView01);		
				
		friendStore = new ContactSearch(context);
		friendStore.search(null);
		
		// The list is reused across calls, so it is emptied first; otherwise each show would add
		// the contacts again.
		rows.clear();
		
		// Results are read from the static ContactSearch.results after the search, not from the
		// friendStore instance.
		for(Contact c: (LinkedList<Contact>) ContactSearch.results)
		{
			// Contacts without a phone number are left out of the list.
			if(c.phone != null)
			{
				HashMap<String, String> row = new HashMap<String, String>();
				row.put("TextName", c.name);
				row.put("PhoneNum", c.phone);
				rows.add(row);
		    }
		}
				
		// Each map key is bound to the view id at the same position in the two arrays.
		adapter = new SimpleAdapter(context, 
									rows, 
									R.layout.showpeople_linetable,
									new String[] { "TextName", "PhoneNum" },
									new int[] { R.id.TextName, R.id.PhoneNum });
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		nameInput.addTextChangedListener(new ContactSearchWatcher(this));
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		// The dialog cannot be cancelled by default, so it ends only through the OK button or the
		// back-key listener, and both of them clear dialogShowing.
		dialogBuilder.setCancelable(false);
		dialogBuilder.setTitle("select(or enter) a friend to hit");
		dialogBuilder.setView(dialogView);
		dialogBuilder.setNeutralButton("OK", new NeutralClickListener(this));
		dialogBuilder.setOnKeyListener(new KeyCancelListener(this));
		dialogBuilder.show();
		
	}
	
	/**
	 * @return the selectedName
	 */
	
	public final String getSelectedName()
	{
		return selectedName;
	}
	
	
	/**
	 * @return the selectedPhone
	 */
	
	public final String getSelectedPhone()
	{
		return selectedPhone;
	}
	
	
	public final boolean isDialogShowing()
	{
		return dialogShowing;
	}
	
	
	/**
	 * Check if a friend select process has finished and the player confirmed his/her selection.
	 * @return true or false
	 */
	
	public final boolean isConfirmed()
	{
		return confirmed;
	}
	
	
	/**
	 * Reset the 'confirmed' variable for new friend selection process. 
	 */
	
	public final void resetConfirmed()
	{
		confirmed = false;
	}	
}
