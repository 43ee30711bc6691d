/*
 * Holds a SlotTable reference and a public index that starts at zero.
 */
package game.hummingbird.graphics;

public final class Cursor2 
{
	private SlotTable pool;
	public int index;
	
	public Cursor2(SlotTable pool)
	{
		this.pool = pool;
		index = 0;
	}

	
}
