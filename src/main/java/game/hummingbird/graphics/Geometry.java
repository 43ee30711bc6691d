package game.hummingbird.graphics;

public final class Geometry
{	
	private Services host;	
	private ValueRange valueRange;
	
	private PainterHelper painterHelper;
	
	public Geometry(Services services)
	{
		host = services;		
		valueRange = new ValueRange(host);
		painterHelper = new PainterHelper(host);
	}
	
	
	// Angle of the line from (x1, y1) to (x2, y2), as atan2(dx, dy).
	public static double angleBetween(double x1, double y1, double x2, double y2)
	{
		// The arguments are (dx, dy), not (dy, dx), so the angle is measured from the +y axis:
		// (0,0) to (1,0) gives pi/2.
		return java.lang.Math.atan2((x2 - x1), (y2 - y1));
	}
	
	
	// Determines the distance between two points.
	public static float distance(float x1, float x2, float y1, float y2)
	{
		return (float)java.lang.Math.sqrt((((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1))));
	}
	
	
	public static boolean isOnLeftSide(float px, float py, float lx1, float ly1, float lx2, float ly2) 
	{
		// A line of zero length has no side.
		if (lx1 == lx2 && ly1 == ly2)
		{
			return false;
		}
	 		
	   // Points exactly on the line count as left, since the test is <= 0.
	   return ((px - lx1) * (ly2 - ly1) - (lx2 - lx1) * (py - ly1)) <= 0;
	}
	
	
	/**
	 * Check if the given string only contains 'latin1-only' characters.
	 * 
	 * @param s The string to be checked
	 * @return true or false
	 */
	
	public static boolean isLatin1(String s) 
	{
		// An empty string returns true; 0xFF itself still counts as Latin-1.
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) 
		{
			if (cs[i] > 0xFF) 
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Approximate text width: characters above 0xFF count 1, others 0.6, scaled by 24.
	 */
	
	public static float estimateTextWidth(String text)
	{
		float estimateWidth = 0;
		int len = text.length();
		for(int i = 0; i < len; i++) 
		{
			 if(text.charAt(i) > 255) 
			 {
				 estimateWidth += 1;
			 }
			 else 
			 {
				 estimateWidth += .6f;
			 }

			 
		}
		 
		// For example, "ab" gives 24 * (0.6 + 0.6) = 28.8.
		return 24 * estimateWidth;
	}
}
