/*
 * Base for shapes whose hit tests return a boolean and also store it in the protected hit field.
 * The defaults here return the last stored value and the getters return zero, so each subclass
 * overrides what it supports. segmentsCross is the shared side test used by Rect.
 */
package game.hummingbird.shape;

/*
 * Base Shape Class.
 * 
 */
abstract public class Shape {
	
	// Fields 
	protected boolean hit;
	
	// Constructor
	public Shape() {
		// Shapes start with no recorded hit, so the default routines return false until a subclass
		// stores a result.
		hit = false;
	}

	// Whether the first two points lie on opposite sides of the line through the second two
	protected static boolean segmentsCross(final float firstX0, final float firstY0, final float firstX1, final float firstY1, final float secondX0, final float secondY0, final float secondX1, final float secondY1) {
		final int x1, y1, x2, y2, x3, y3;
		// Each coordinate is truncated to int and both first points are measured from the second
		// start. For first points (0,1) and (0,-1) against the line (-2,0)-(2,0), x3 = 4 and y3 =
		// 0, the cross products are -4 and 4, and the product -16 < 0 gives true.
		x1 = (int) firstX0 - (int) secondX0;
		y1 = (int) firstY0 - (int) secondY0;
		x2 = (int) firstX1 - (int) secondX0;
		y2 = (int) firstY1 - (int) secondY0;
		x3 = (int) secondX1 - (int) secondX0;
		y3 = (int) secondY1 - (int) secondY0;
		if (( (long) ( x1 * y3 - y1 * x3 ) * ( x2 * y3 - y2 * x3 ) ) < 0) return true;
		else return false;
	}
	
	// Getters
	public float getX() { return 0.0f; }
	public float getY() { return 0.0f; }
	public float getRadius() { return 0.0f;	}
	
	// Mutators
	public void moveTo(final float xPos, final float yPos) {}
	public void setCenter(final float xPos, final float yPos ) {}
	public void setEndpoints(final float X0, final float Y0, final float X1, final float Y1) {}

	// Boolean routines
	public boolean contains(final float x, final float y){ return hit; }
	public boolean intersects(final Segment other) { return hit; }
	public boolean intersects(final Shape other) { return hit; }
	public boolean intersects(final Circle other) { return hit; }
	public boolean intersects(final Rect other) { return hit; }
	public boolean crossesSegment(final float x0, final float y0, final float x1, final float y1) {
		return hit;
	}
}
