/*
 * Holds one contact's name, phone and id as public strings, each starting empty, plus the search
 * that created it.
 */
package game.hummingbird.contacts;

/*
 * Contact information.
 *
 */
public final class Contact {

	// Fields
	private ContactSearch searcher;

	// Call-able fields
	public String name, phone, id;

	// Constructors
	public Contact(final ContactSearch parentSearch) {
		searcher = parentSearch;
		name = new String();
		phone = new String();
		id = new String();
	}
}
