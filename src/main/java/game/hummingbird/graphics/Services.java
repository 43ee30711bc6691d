package game.hummingbird.graphics;

public final class Services {
	private static IntRange ranges;
	private static ValueRange audio;
	private static Geometry systems;

	/**
	 * Each construction replaces the static shared instances, so the latest Services is used.
	 */
	public Services() {
		ranges = new IntRange(this);
		audio = new ValueRange(this);
		systems = new Geometry(this);
	}

	public static void resetPools() {
		Particle.fillPool();
	}

	public static ValueRange getAudio() {
		return audio;
	}
}
