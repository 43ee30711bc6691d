/*
 * Represents a line segment with integer endpoints, truncating float inputs, and tests it against
 * points, segments, circles and rectangles, storing each answer in hit. Segment tests use
 * cross-product signs checked from both segments' sides. The Circle test combines endpoint
 * distances with the line's distance from the center. The Rect test checks the four edges and then
 * whether either endpoint is inside all four edges. contains only tests collinearity with the
 * infinite line.
 */
package game.hummingbird.shape;

import game.hummingbird.graphics.Geometry;

/*
 * Geometric Segment.
 * 
 */
public final class Segment extends Shape {
	
	// Fields
	private int x0, y0, x1, y1;
	
	// Constructor
	public Segment(final int startY, final int endX, final int endY) {
		// The start point becomes (0, startY) and the end point (endX, endY).
		x0 = 0;
		x1 = endX;
		y0 = startY;
		y1 = endY;
	}
	
	// Set endpoints
	public final void setEndpoints(final float X0, final float Y0, final float X1, final float Y1) {
		// The casts truncate toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
		x0 = (int) X0;
		x1 = (int) X1;
		y0 = (int) Y0;
		y1 = (int) Y1;
	}
	
	// Determine whether a point lies on the Segment's line
	public final boolean contains(final float X, final float Y) {
		// A zero cross product of (point - start) and (end - start) means collinear. For a segment
		// (0,0)-(4,2) and the point (6,3), 6*2 - 3*4 = 0 gives true, although (6,3) lies beyond
		// the end.
		if ( ((int) X - x0) * (y1 - y0) - ((int) Y - y0) * (x1 - x0) == 0) {
			return hit = true;
		} else return hit = false;
	}
	
	// Determine whether Segment intersects with another Segment
	public final boolean intersects(final Segment referenceSegment){
		// The reference segment's endpoints are taken relative to this start, so their cross
		// products with this direction (x3, y3) show which side each lies on.
		int x1, y1, x2, y2, x3, y3;
		x1 = referenceSegment.x0 - this.x0;
		y1 = referenceSegment.y0 - this.y0;
		x2 = referenceSegment.x1 - this.x0;
		y2 = referenceSegment.y1 - this.y0;
		x3 = this.x1 - this.x0;
		y3 = this.y1 - this.y0;
		// A negative product needs strictly opposite sides. A touching or collinear endpoint makes
		// a factor 0 and returns false.
		if ( ( (double) ( x1 * y3 - y1 * x3 ) * ( x2 * y3 - y2 * x3 ) ) < 0.0 ) {
			// Swaps roles: this segment's endpoints are measured from the reference's end point
			// against the reference's direction. Both checks must pass.
			x1 = this.x0 - referenceSegment.x1;
			y1 = this.y0 - referenceSegment.y1;
			x2 = this.x1 - referenceSegment.x1;
			y2 = this.y1 - referenceSegment.y1;
			x3 = referenceSegment.x1 - referenceSegment.x0;
			y3 = referenceSegment.y1 - referenceSegment.y0;
			if ( ( (double) ( x1 * y3 - y1 * x3 ) * ( x2 * y3 - y2 * x3 ) ) < 0.0 ) {
				return hit = true;
			} else return hit = false;
		} else return hit = false;
	}
	
	// Determine whether Segment intersects with a Shape
	public final boolean intersects(final Shape other) {
		// Dispatches on other's runtime type through its intersects(Segment) overload.
		if (other.intersects(this))
			return hit = true;
		else return hit = false;
	}

	// Determine whether Segment intersects with a Circle
	public final boolean intersects(final Circle other) {
		// Uses the same steps as Circle.crossesSegment, applied to the stored endpoints.
		float d1, d2, a1, b1, c1, c2, s1, s2, c11, a, b, c, f;
		double g;
		d1 = Geometry.distance(other.getX(), x0, other.getY(), y0);
		d2 = Geometry.distance(other.getX(), x1, other.getY(), y1);
		// Unit coefficient shared by the vertical and horizontal line forms.
		c2 = 1.0f; 
		if (x1 == x0) { // Vertical line
			a1 = c2;
			b1 = 0.0f;
			c1 = - (float) x0;
			c11 = -1.0f * other.getY();
		} else if (y1 == y0) { // Horizontal line
			a1 = 0.0f;
			b1 = c2;
			c1 = -(float) y0;
			c11 = 1.0f * other.getX();
		} else { // Oblique line
			// Casting before dividing keeps the slope fractional: a rise of 3 over a run of 2
			// gives 1.5, not 1.
			a1 = (float) (y1 - y0) / (x1 - x0);
			b1 = -c2;
			c1 = y1 - (x1 * a1);
			c11 = -1.0f * other.getX() - (a1 * other.getY());
		}
		// Horizontal lines skip the division by a1, which is 0 for them.
		if (y1 != y0) { // Solve Perpendicular Line intercepts
			s2 = (-c11 - ((b1 * c1)/a1)) / (((b1 * b1)/a1) + a1);
			s1 = (-c1 - (b1 * s2)) / a1;
		} else { 
			s2 = y0;
			s1 = c11;
		}
		s1 = s1 - other.getX(); // Delta x
		s2 = s2 - other.getY(); // Delta y
		a = x0 - other.getX(); // Starting point 
		b = y0 - other.getY();
		c = x1 - other.getX(); // End point
		f = y1 - other.getY();
		// Signed distance from the circle's center to the line a1*x + b1*y + c1 = 0.
		g = (c1 + ((other.getX() * a1) + (other.getY() * b1))) / Math.sqrt((a1 * a1) + (b1 * b1));
		// True when one endpoint is at or inside the radius and the other is at or outside it.
		// Both endpoints inside gives a positive product and goes on to the next test.
		if (((d1 - other.getRadius()) * (d2 - other.getRadius())) <= 0) { // Start/End point at/inside Circle
			return hit = true;
		} else if (Math.abs(g) <= other.getRadius() && ((s2 * c) - (s1 * f)) * ((a * s2) - (s1 * b)) < 0) {
			return hit = true;
		}
		return hit = false;
	}
	
	// Determine whether Segment intersects with a Rect
	public final boolean intersects(final Rect other) {
		// Edges are corner 0 to 1, 1 to 2, 2 to 3 and 3 to 0. If none is crossed, the segment
		// still hits when its start or end point is on the left of all four edges.
		if (crossesSegment(other.getX0(), other.getY0(), other.getX1(), other.getY1()) 
			|| crossesSegment(other.getX1(), other.getY1(), other.getX2(), other.getY2())
			|| crossesSegment(other.getX2(), other.getY2(), other.getX3(), other.getY3())
			|| crossesSegment(other.getX3(), other.getY3(), other.getX0(), other.getY0()))
			return hit = true;
		else if (Geometry.isOnLeftSide(x0, y0, other.getX0(),  other.getY0(), other.getX1(),  other.getY1()) &&
				 Geometry.isOnLeftSide(x0, y0, other.getX1(),  other.getY1(), other.getX2(),  other.getY2()) &&
				 Geometry.isOnLeftSide(x0, y0, other.getX2(),  other.getY2(), other.getX3(),  other.getY3()) &&
				 Geometry.isOnLeftSide(x0, y0, other.getX3(), other.getY3(), other.getX0(), other.getY0()))
			return hit = true;
		else if ((Geometry.isOnLeftSide(x1, y1, other.getX0(),  other.getY0(), other.getX1(),  other.getY1()) &&
				 Geometry.isOnLeftSide(x1, y1, other.getX1(),  other.getY1(), other.getX2(),  other.getY2()) &&
				 Geometry.isOnLeftSide(x1, y1, other.getX2(),  other.getY2(), other.getX3(),  other.getY3()) &&
				 Geometry.isOnLeftSide(x1, y1, other.getX3(), other.getY3(), other.getX0(), other.getY0())))
			return hit = true;
		else return hit = false;
	}
	

	// Determine whether Segment crosses the segment between two points
	public final boolean crossesSegment(final float x0, final float y0, final float x1, final float y1){
		// Mirrors intersects(Segment), but the other segment comes as float endpoints truncated to
		// int.
		int x2, y2, x3, y3, x4, y4;
		x2 = (int) x0 - this.x0;
		y2 = (int) y0 - this.y0;
		x3 = (int) x1 - this.x0;
		y3 = (int) y1 - this.y0;
		x4 = this.x1 - this.x0;
		y4 = this.y1 - this.y0;
		if ( ( (double) ( x2 * y4 - y2 * x4 ) * ( x3 * y4 - y3 * x4 ) ) < 0.0 ) {
			x2 = this.x0 - (int) x1;
			y2 = this.y0 - (int) y1;
			x3 = this.x1 - (int) x1;
			y3 = this.y1 - (int) y1;
			x4 = (int) (x1 - x0);
			y4 = (int) (y1 - y0);
			if ( ( (double) ( x2 * y4 - y2 * x4 ) * ( x3 * y4 - y3 * x4 ) ) < 0.0 ) {
				return hit = true;
			} else return hit = false;
		} else return hit = false;
	}
}
