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
	private Frame quad;
	private ValueRange sideA, sideB, sideC, sideD, sideE;
	
	public Rect() {
		quad = new Frame(new Services());
		quad.setBounds(0.0f, 0.0f, 256.0f);
		final Services services = new Services();
		sideA = new ValueRange(services);
		sideB = new ValueRange(services);
		sideC = new ValueRange(services);
		sideD = new ValueRange(services);
		sideE = new ValueRange(services);
	}

	// Determine whether Rect contains a point
	public boolean contains(final float x, final float y) {
		// Inside means left of all four edges walked in corner order 0,1,2,3; corner 2 comes from
		// getStartY and getMaxY, as in getX2 and getY2.
		if (Geometry.isOnLeftSide(x, y, quad.getLeft(), quad.getTop(), quad.getRight(), quad.getOriginY()) &&
			Geometry.isOnLeftSide(x, y, quad.getRight(), quad.getOriginY(), quad.getStartY(), quad.getMaxY()) &&
			Geometry.isOnLeftSide(x, y, quad.getStartY(), quad.getMaxY(), quad.getStartX(), quad.getBottom()) &&
			Geometry.isOnLeftSide(x, y, quad.getStartX(), quad.getBottom(), quad.getLeft(), quad.getTop()))
			return hit = true;
		else return hit = false;
	}
	
	// Determine whether Rect intersects with a Segment
	public boolean intersects(final Segment Obj2) {
		if (Obj2.intersects(this)) return hit = true;
		else return hit = false;
	}
	
	// Determine whether Rect intersects with another Shape
	public boolean intersects(final Shape Obj2) {
		if (Obj2.intersects(this)) return hit = true;
		else return hit = false;
	}
	
	// Determine whether Rect intersects with a Circle
	public boolean intersects(final Circle Obj2) {
		if (Obj2.intersects(this)) return hit = true;
		else return hit = false;
	}
	
	// Determine whether Rect intersects with another Rect
	public boolean intersects(final Rect Obj2) {
		// X4/Y4 hold corner 2 of the getters and X3/Y3 corner 3.
		float X1 = Obj2.quad.getLeft();
		float Y1 = Obj2.quad.getTop();
		float X2 = Obj2.quad.getRight();
		float Y2 = Obj2.quad.getOriginY();
		float X3 = Obj2.quad.getStartX();
		float Y3 = Obj2.quad.getBottom();
		float X4 = Obj2.quad.getStartY();
		float Y4 = Obj2.quad.getMaxY();
		// Overlap is found only through corner containment, checked in both directions.
		if (contains(X1, Y1) || contains(X2, Y2) || contains(X3, Y3) || contains(X4, Y4))
        	return hit = true;
		else if (Obj2.contains(quad.getLeft(),  quad.getTop()) ||
				 Obj2.contains(quad.getRight(), quad.getOriginY()) ||
				 Obj2.contains(quad.getStartX(), quad.getBottom()) ||
				 Obj2.contains(quad.getStartY(), quad.getMaxY()))
			return hit = true;
		else return hit = false;
	}
	
	public boolean crossesSegment(final float X0, final float Y0, final float X1, final float Y1){
		float X1a = quad.getLeft();
		float Y1a = quad.getTop();
		float X2a = quad.getRight();
		float Y2a = quad.getOriginY();
		float X3a = quad.getStartX();
		float Y3a = quad.getBottom();
		float X4a = quad.getStartY();
		float Y4a = quad.getMaxY();
		// The edges 1-2, 2-4, 4-3, 3-1 follow getter corners 0,1,2,3; each check asks whether that
		// edge's ends fall on opposite sides of the given segment's line.
		if (segmentsCross(X1a, Y1a, X2a, Y2a, X0, Y0, X1, Y1) || 
			segmentsCross(X2a, Y2a, X4a, Y4a, X0, Y0, X1, Y1) || 
			segmentsCross(X4a, Y4a, X3a, Y3a, X0, Y0, X1, Y1) ||
			segmentsCross(X3a, Y3a, X1a, Y1a, X0, Y0, X1, Y1))
			return hit = true;
		else if (contains(X0, Y0) || contains(X1, Y1))
			return hit = true;
		else return hit = false;
	}
	
	public void moveTo(final float x, final float y) {
		quad.setBounds(x, y, 256.0f);
	}
	
	// Getters
	public final float getX0() { return quad.getLeft(); }
	public final float getY0() { return quad.getTop(); }
	public final float getX1() { return quad.getRight(); }
	public final float getY1() { return quad.getOriginY(); }
	/**
	 * Getter numbering follows the corner walk: X2/Y2 read getStartY/getMaxY and X3/Y3 read
	 * getStartX/getBottom.
	 */
	public final float getX3() { return quad.getStartX(); }
	public final float getY3() { return quad.getBottom(); }
	public final float getX2() { return quad.getStartY(); }
	public final float getY2() { return quad.getMaxY(); }
}
