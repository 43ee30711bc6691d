/*
 * Stand-in for the phone's address book (the contacts provider of a device, not available here).
 * A ContentProvider for the authority com.android.contacts that answers the phone queries
 * ContactSearch/PhoneContactAdapter make: Phone.CONTENT_URI lists every contact, and
 * Phone.CONTENT_FILTER_URI/<text> those whose name or number contains the text (any case).
 * Columns: _id, display_name, data1 (the number); rows sorted by name.
 * The contacts come from a data file, "name<TAB>number" a line ('#' starts a comment): the system
 * property contacts.data, else stubs/contacts/contacts.txt. A run registers it, e.g. under
 * Robolectric: Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITY).
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ContactsProvider extends ContentProvider {

	public static final String AUTHORITY = "com.android.contacts";
	public static final String DATA_PROPERTY = "contacts.data";

	private final List<String[]> contacts = new ArrayList<String[]>();

	@Override
	public boolean onCreate() {
		String path = System.getProperty(DATA_PROPERTY, "stubs/contacts/contacts.txt");
		try {
			for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
				String[] parts = line.split("\t");
				if (line.startsWith("#") || parts.length < 2) {
					continue;
				}
				contacts.add(new String[] { String.valueOf(contacts.size() + 1), parts[0].trim(), parts[1].trim() });
			}
		} catch (IOException e) {
			System.out.println("contacts: no data file " + path);
		}
		Collections.sort(contacts, (a, b) -> a[1].compareToIgnoreCase(b[1]));
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] columns = projection != null ? projection : new String[] { "_id", "display_name", "data1" };
		List<String> path = uri.getPathSegments();
		String filter = null;
		if (path.size() >= 2 && path.get(path.size() - 2).equals("filter")) {
			filter = uri.getLastPathSegment().toLowerCase(Locale.ROOT);
		}
		MatrixCursor cursor = new MatrixCursor(columns);
		for (String[] c : contacts) {
			if (filter != null && !c[1].toLowerCase(Locale.ROOT).contains(filter) && !c[2].contains(filter)) {
				continue;
			}
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				row[i] = columns[i].equals("_id") ? c[0] : columns[i].equals("display_name") ? c[1]
						: columns[i].equals("data1") ? c[2] : null;
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
