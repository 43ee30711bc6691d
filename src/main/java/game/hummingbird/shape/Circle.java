/*
 * Represents a circle by center and radius and answers hit tests against points, circles,
 * rectangles and segments, storing each answer in the inherited hit flag. Point and circle tests
 * compare center distances with radii. The Rect test checks each of the four edges with
 * crossesSegment and, failing that, asks the Rect whether it holds the center. Segment and generic
 * Shape tests are passed on to the other shape.
 */
package game.hummingbird.shape;

import game.hummingbird.graphics.Geometry;

/*
 * Geometric Circle.
 * 
 */
public final class Circle extends Shape {

	// Fields
	private float centerX, centerY, radius;

	// Constructor
	public Circle(final float X, final float Y, final float rad) {
		centerX = 0.0f;
		centerY = 0.0f;
		radius = 0.0f;
		centerX = X;
		centerY = Y;
		radius = rad;
	}
	
	// Getters
	public final float getX() { return centerX; }
	public final float getY() { return centerY; }
	public final float getRadius() { return radius; }
	
	// Mutators
	public final void setCenter(final float centerX, final float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	// Determine whether Circle contains a point
	public final boolean contains(final float x0, final float y0) {
		// Points exactly on the boundary count as inside, because the comparison is <=.
		return hit = (Geometry.distance(x0, this.centerX, y0, this.centerY) <= getRadius());
	}
	
	// Determine whether Circle intersects with a Segment
	public final boolean intersects(final Segment other) {
		// Resolves to Segment.intersects(Circle), which holds the actual test.
		if (other.intersects(this))
			return hit = true;
		else return hit = false;
	}
	
	// Determine whether Circle intersects with another Shape
	public final boolean intersects(final Shape other) {
		// Dispatches on the runtime type of other through its intersects(Circle) overload; a Rect
		// sends the call back here to intersects(Rect).
		if (other.intersects(this))
			return hit = true;
		else return hit = false;
	}
	
	// Determine whether Circle intersects with another Circle
	public final boolean intersects(final Circle other) {
		// Touching circles count as intersecting: with a distance of 5 and radii 2 and 3, 5 <= 5.
		return hit = (Geometry.distance(other.centerX, this.centerX,
				 other.centerY, this.centerY) <= (getRadius() + other.getRadius()));
	}
	
	// Determine whether Circle intersects with a Rect
	public final boolean intersects(final Rect other) {
		float left0, top0, right0, bottom0, left1, top1, right1, bottom1;
		left0 = other.getX3();
		top0 = other.getY3();
		right0 = other.getX0();
		bottom0 = other.getY0();
		left1 = other.getX1();
		top1 = other.getY1();
		right1 = other.getX2();
		bottom1 = other.getY2();
		// Edges join the corners in the order 3, 0, 1, 2 and wrap back to 3. If no edge reaches
		// the circle, an overlap is only reported when the center lies inside the rectangle.
		if (crossesSegment(left0, top0, right0, bottom0) 
			|| crossesSegment(right0, bottom0, left1, top1)
			|| crossesSegment(left1, top1, right1, bottom1) 
			|| crossesSegment(right1, bottom1, left0, top0))
			return hit = true;
		else if (other.contains(getX(), getY())) return hit = true;
		else return hit = false;
	}

	// Determine whether Segment crosses Circle
	public final boolean crossesSegment(final float X0, final float Y0, final float X1, final float Y1) {
		float d1, d2, a, b, c, f, a1, b1, c1, s1, s2, o11;
		double g;
		d1 = Geometry.distance(getX(), X0, getY(), Y0);
		d2 = Geometry.distance(getX(), X1, getY(), Y1);
		// The line is written as a1*x + b1*y + c1 = 0. For an oblique line b1 is -1, a1 is the
		// slope, and c1 makes (X1, Y1) satisfy it.
		if (X1 == X0) {	// Vertical line
			a1 = 1.0f;
			b1 = 0.0f;
			c1 = -X0;
			o11 = -1.0f * getY();
		} else if (Y1 == Y0) {	// Horizontal line
			a1 = 0.0f;
			b1 = 1.0f;
			c1 = -Y0;
			o11 = 1.0f * getX();
		} else {	// Oblique line
			a1 = (Y1-Y0)/(X1-X0);
			b1 = -1.0f;
			c1 = (Y1-(X1*a1));
			o11 = (-1.0f * getX()-getY()*a1);
		}
		if (Y1 != Y0) {	// Solving Perpendicular Line Intercepts
			s2 = (-o11 - ((b1 * c1)/a1)) / (((b1 * b1)/a1) + a1);
			s1 = (-c1 - (b1 * s2)) / a1;
		} else {
			s2 = Y0;
			s1 = o11;
		}
		// From here the foot point and both endpoints are relative to the center. The later
		// cross-product test is negative when the endpoints lie on opposite sides of the line from
		// the center through (s1, s2).
		s1 = s1 - getX();
		s2 = s2 - getY();
		a = X0 - getX();
		b = Y0 - getY();
		c = X1 - getX();
		f = Y1 - getY();
		// Signed distance from the center to the line.
		g = (c1 + ((getX() * a1) + (getY() * b1))) / Math.sqrt((a1 * a1) + (b1 * b1));
		// True when one endpoint is at or inside the radius and the other is at or outside it.
		// With distances 1 and 7 and a radius of 5, (1-5)*(7-5) = -8.
		if (((d1 - getRadius()) * (d2 - getRadius())) <= 0) {	// Starting/Ending point at/inside Circle
			return hit = true;
		} else if (Math.abs(g) <= getRadius() && ((s2 * c) - (s1 * f)) * ((a * s2) - (s1 * b)) < 0) {
			return hit = true;
		}
		return hit = false;
	}
}
