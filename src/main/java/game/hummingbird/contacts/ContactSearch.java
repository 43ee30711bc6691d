/*
 * Runs a phone-contact query through a PhoneContactAdapter and copies the rows that have a phone
 * number into a static list of Contact objects. The constructor must run first, since it hands the
 * context to the adapter base class before creating the adapter.
 */
package game.hummingbird.contacts;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.LinkedList;

/*
 * Searches for contact lists.
 *
 */
public final class ContactSearch {

	// Fields 
	private BaseContactAdapter adapter;
	/**
	 * Static, so all ContactSearch instances share this one list, and each search clears it first.
	 */
	public static LinkedList results;

	// Constructor 
	public ContactSearch(final Context context) {
		results = new LinkedList();
		// Must come before creating the adapter, because BaseContactAdapter's constructor reads
		// this stored context.
		BaseContactAdapter.setContext(context);
		adapter = new PhoneContactAdapter();
	}

	// Performs a contact query
	public final void search(final CharSequence searchQuery) {
		results.clear();
		Cursor cursor = adapter.runQueryOnBackgroundThread(searchQuery);
		try {
			while (cursor.moveToNext()) {
				final Contact contact = new Contact(this);
				contact.name = cursor.getString(cursor.getColumnIndex("display_name"));
				contact.id = cursor.getString(cursor.getColumnIndex("_id"));
				contact.phone = cursor.getString(cursor.getColumnIndex("data1"));
				// Rows whose data1 column is null are dropped.
				if (contact.phone != null) {
					results.add(contact);
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.v("exception", e.toString());
		}
	}
}
