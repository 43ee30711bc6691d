/*
 * Mutable 2D float vector. scale, add and normalize change this vector and return it for chaining,
 * while subtractInto writes into the vector passed in.
 */
package game.hummingbird.graphics;

/**
 * 2D vector (x,y)
 */
public final class Vec2 implements Cloneable {
	private static Vec2 zero;
	private static Vec2 unit;
	public float y;
	public float x;

	static {
		Vec2.zero = new Vec2();
		Vec2.unit = new Vec2();
	}

	public Vec2() {
		y = 0;
		x = 0;
	}

	private float dot(final Vec2 vec2) {
		return (this.x * vec2.x) + (this.y * vec2.y);	
	}

	public final float length() {
		return (float) Math.sqrt(this.dot(this));
	}

	public final Vec2 scale(final float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		return this;
	}

	public final Vec2 add(final Vec2 vec2) {
		this.x += vec2.x;
		this.y += vec2.y;
		return this;	
	}

	public final Vec2 subtractInto(final Vec2 vec2, final Vec2 into) {
		into.x = this.x - vec2.x;
		into.y = this.y - vec2.y;
		return into;
	}

	/**
	 * Gives the angle in radians from the positive x axis, in the range -π to π, from atan2.
	 */
	public final float angle() {
		return (float) Math.atan2(this.y, this.x);
	}

	/**
	 * A zero vector gives 1 / 0 = Infinity here, so both components become NaN.
	 */
	public final Vec2 normalize() {
		final float f = (float) (1.0 / Math.sqrt(this.dot(this)));
		this.x *= f;
		this.y *= f;
		return this;
	}

	@Override
	public final Object clone() {
		Vec2 object = null;
		try {
			object = (Vec2) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Compares both components with ==, so 0.0 and -0.0 match, but a NaN component never matches.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (!(obj instanceof Vec2)) return false;
		final Vec2 comparer = (Vec2) obj;
		return comparer.x == this.x && comparer.y == this.y;
	}
}
