/*
 * Each construction replaces the static IntRange, ValueRange and Geometry that the class shares;
 * resetPools refills the particle pool.
 */
package game.hummingbird.graphics;

public final class Services {
	private static IntRange ranges;
	private static ValueRange valueRange;
	private static Geometry geometry;

	public Services() {
		ranges = new IntRange(this);
		valueRange = new ValueRange(this);
		geometry = new Geometry(this);
	}

	public static void resetPools() {
		Particle.fillPool();
	}

	public static ValueRange getValueRange() {
		return valueRange;
	}
}
