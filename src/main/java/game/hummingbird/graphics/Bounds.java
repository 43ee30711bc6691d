package game.hummingbird.graphics;

public final class Bounds implements Cloneable
{
	private float minX;
	private float minY;
	private float maxX;
	private float maxY;
	
	// True while this object has no valid bounding box: until include()
	// is called at least once, and again after reset().

	private boolean empty;

	/**
	 * An axis-aligned box grown point by point.
	 */
	Bounds() 
	{
		empty = true;
	}

	final void reset() 
	{
		// Only the flag is reset; the old extents are overwritten by the next include.
		empty = true;
	}

	
	final void include(float x, float y)
	{		
		if (empty)
		{
			// The first point sets both min and max.
			maxX = minX = x;
			maxY = minY = y;
			empty = false;
		} 
		else 
		{
			if (x < minX) minX = x;
			if (x > maxX) maxX = x;
			if (y < minY) minY = y;
			if (y > maxY) maxY = y;
		}
	}
	

	
	/**
	 * @return A shallow copy of this Bounds object.
	 */
	
	@Override
	public final Object clone()
	{
		Bounds b = null;
		
		try
		{
			// All fields are primitives, so the shallow copy is fully independent.
			b = (Bounds)super.clone();
		}
		catch(CloneNotSupportedException ce)
		{
			ce.printStackTrace();
		}

		return b;
	}
}
