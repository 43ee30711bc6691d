package game.hummingbird.graphics;

/**
 * A node of a CircularList; next and prev stay null until the list links it.
 */
public final class ListNode 
{
	private CircularList owner;
	
	public Object value;
	public ListNode next;
	public ListNode prev; 
	
	
	/**
	 * Constructs a new ListNode object.
	 * 
	 * @param owner The CircularList object that contains this ListNode
	 * @param value The initial value the ListNode should contain. 
	 */
	
	public ListNode(CircularList owner, Object value) 
	{
		this.owner = owner;
		this.value = value;
		this.next  = null;
		this.prev  = null;
	}
}
