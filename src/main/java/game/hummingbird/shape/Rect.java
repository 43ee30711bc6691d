/*
 * Represents a four-cornered shape whose corners are read from a Frame placed with setBounds,
 * using a fixed 256 value. It answers point, segment and shape hit tests and stores each result in
 * hit. A point is contained when it is on the left of all four edges taken in order, so the result
 * depends on the corner winding. Rect-Rect overlap looks for corners of either shape inside the
 * other, and Circle and Segment tests are passed to those classes.
 */
package game.hummingbird.shape;

import game.hummingbird.graphics.Frame;
import game.hummingbird.graphics.Geometry;
import game.hummingbird.graphics.Services;
import game.hummingbird.graphics.ValueRange;

/*
 * Geometric Rectangle.
 * 
 */
public final class Rect extends Shape {
	
	// Fields
	private Frame frame;
	private ValueRange sideA, sideB, sideC, sideD, sideE;
	
	/**
	 * Starts at position (0, 0) with the same 256 value that moveTo uses.
	 */
	public Rect() {
		frame = new Frame(new Services());
		frame.setBounds(0.0f, 0.0f, 256.0f);
		final Services services = new Services();
		sideA = new ValueRange(services);
		sideB = new ValueRange(services);
		sideC = new ValueRange(services);
		sideD = new ValueRange(services);
		sideE = new ValueRange(services);
	}

	// Determine whether Rect contains a point
	public boolean contains(final float x, final float y) {
		// Edges run from corner 0 to 1, 1 to 2, 2 to 3, and 3 back to 0, matching the getX/getY
		// numbering below.
		if (Geometry.isOnLeftSide(x, y, frame.getLeft(), frame.getTop(), frame.getRight(), frame.getOriginY()) &&
			Geometry.isOnLeftSide(x, y, frame.getRight(), frame.getOriginY(), frame.getStartY(), frame.getMaxY()) &&
			Geometry.isOnLeftSide(x, y, frame.getStartY(), frame.getMaxY(), frame.getStartX(), frame.getBottom()) &&
			Geometry.isOnLeftSide(x, y, frame.getStartX(), frame.getBottom(), frame.getLeft(), frame.getTop()))
			return hit = true;
		else return hit = false;
	}
	
	// Determine whether Rect intersects with a Segment
	public boolean intersects(final Segment other) {
		// Resolves to Segment.intersects(Rect), which does the edge and endpoint checks.
		if (other.intersects(this)) return hit = true;
		else return hit = false;
	}
	
	// Determine whether Rect intersects with another Shape
	public boolean intersects(final Shape other) {
		// Dispatches on other's runtime type through its intersects(Rect) overload.
		if (other.intersects(this)) return hit = true;
		else return hit = false;
	}
	
	// Determine whether Rect intersects with a Circle
	public boolean intersects(final Circle other) {
		// Resolves to Circle.intersects(Rect).
		if (other.intersects(this)) return hit = true;
		else return hit = false;
	}
	
	// Determine whether Rect intersects with another Rect
	public boolean intersects(final Rect other) {
		// Corners of other, in the same order that contains walks them.
		float X1 = other.frame.getLeft();
		float Y1 = other.frame.getTop();
		float X2 = other.frame.getRight();
		float Y2 = other.frame.getOriginY();
		float X3 = other.frame.getStartX();
		float Y3 = other.frame.getBottom();
		float X4 = other.frame.getStartY();
		float Y4 = other.frame.getMaxY();
		// First checks whether any corner of other is inside this shape, then whether any corner
		// of this shape is inside other. Any hit returns true.
		if (contains(X1, Y1) || contains(X2, Y2) || contains(X3, Y3) || contains(X4, Y4))
        	return hit = true;
		else if (other.contains(frame.getLeft(),  frame.getTop()) ||
				 other.contains(frame.getRight(), frame.getOriginY()) ||
				 other.contains(frame.getStartX(), frame.getBottom()) ||
				 other.contains(frame.getStartY(), frame.getMaxY()))
			return hit = true;
		else return hit = false;
	}
	
	/**
	 * Each segmentsCross call checks whether an edge's two corners lie on opposite sides of the
	 * line through (X0, Y0) and (X1, Y1). If no edge qualifies, the segment still hits when either
	 * endpoint is inside.
	 */
	public boolean crossesSegment(final float X0, final float Y0, final float X1, final float Y1){
		float X1a = frame.getLeft();
		float Y1a = frame.getTop();
		float X2a = frame.getRight();
		float Y2a = frame.getOriginY();
		float X3a = frame.getStartX();
		float Y3a = frame.getBottom();
		float X4a = frame.getStartY();
		float Y4a = frame.getMaxY();
		if (segmentsCross(X1a, Y1a, X2a, Y2a, X0, Y0, X1, Y1) || 
			segmentsCross(X2a, Y2a, X4a, Y4a, X0, Y0, X1, Y1) || 
			segmentsCross(X4a, Y4a, X3a, Y3a, X0, Y0, X1, Y1) ||
			segmentsCross(X3a, Y3a, X1a, Y1a, X0, Y0, X1, Y1))
			return hit = true;
		else if (contains(X0, Y0) || contains(X1, Y1))
			return hit = true;
		else return hit = false;
	}
	
	/**
	 * Repositions by resetting the frame bounds at (x, y) with the same 256 value.
	 */
	public void moveTo(final float x, final float y) {
		frame.setBounds(x, y, 256.0f);
	}
	
	// Getters
	public final float getX0() { return frame.getLeft(); }
	public final float getY0() { return frame.getTop(); }
	public final float getX1() { return frame.getRight(); }
	public final float getY1() { return frame.getOriginY(); }
	public final float getX3() { return frame.getStartX(); }
	public final float getY3() { return frame.getBottom(); }
	public final float getX2() { return frame.getStartY(); }
	public final float getY2() { return frame.getMaxY(); }
}
