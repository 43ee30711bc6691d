package game.hummingbird.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.widget.ResourceCursorAdapter;

import game.ablazedream.kapow.R;

/*
 * A base ListAdapter for querying the content provider.
 *
 */
public abstract class BaseContactAdapter extends ResourceCursorAdapter {

	// Fields
	protected ContentResolver resolver;
	private static Context context;

	// Constructor
	public BaseContactAdapter() {
		// The static context must be set through setContext before any subclass is built;
		// ContactSearch sets it first.
		super(context, R.layout.searchpeople_layout, null);
		resolver = context.getContentResolver();
	}

	// Class setter
	public static void setContext(final Context cntx) {
		context = cntx;
	}
}
