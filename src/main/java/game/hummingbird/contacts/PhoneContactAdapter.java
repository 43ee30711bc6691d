package game.hummingbird.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import game.ablazedream.kapow.R;

/*
 * A Phone Contact adapter. Made to query and perform 
 * UI-related adapter transactions for phone contacts.
 *
 */
public final class PhoneContactAdapter extends BaseContactAdapter {

	// Contacts provider projection of columns
	private static final String[] projection = {
		"_id", "display_name", "data1" };

	// Binds the cursor to the list view
	public final void bindView(final View view, final Context context, final Cursor cursor) {
		final TextView name = (TextView) view.findViewById(R.id.TextName);
		final TextView phone = (TextView) view.findViewById(R.id.PhoneNum);
		// Indices 1 and 2 follow the projection order: display_name, then data1.
		name.setText(cursor.getString(1));
		phone.setText(cursor.getString(2));
	}

	// Converts a cursor to a string
	public final CharSequence convertToString(final Cursor cursor) {
		final String name = cursor.getString(1);
		final String phone = cursor.getString(2);
		if (name != null) {
			final String quotedName;
			if (name == null) {
				quotedName = null;
			} else if (name.matches("^\".*\"$")) {
				quotedName = name;
			} else {
				quotedName = '\"' + name + '\"';
			}
			return quotedName + " <" + phone + ">";
		}
		// Without a name only the phone number is returned.
		return phone;
	}

	// Runs a query in the background then returns a Cursor
	public final Cursor runQueryOnBackgroundThread(CharSequence cs) {
		String constraintStr = (cs == null) ? "" : cs.toString();
		Cursor out;
		Uri uri = Phone.CONTENT_URI;
		// A null constraint lists every phone; any other, even an empty one, goes through the
		// filter URI with the text URI-encoded.
		if (cs != null) {
			uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(constraintStr));
		}
		// Most contacted first, then by display name.
		out = resolver.query(uri, projection, null, null, "times_contacted DESC, display_name");
		if (out != null) {
			out.getCount();
		}
		return out;
	}
}
