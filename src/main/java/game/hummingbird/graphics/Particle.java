/*
 * Holds particle state plus a static free pool kept as a stack. poolHead is the top, prev points
 * down to older entries and next points up toward poolHead. obtain() pops a particle, release()
 * pushes one back, and fillPool() replaces the whole pool with 1024 fresh particles.
 */
package game.hummingbird.graphics;

public final class Particle implements Cloneable {
	private static int poolCount;
	private static Particle poolHead;
	public float radialAccel;
	public float tangentialAccel;
	public float sizeDelta;
	public float gravity;
	public float spin;
	public float spinDelta;
	public float lifeSpan;
	public float age;
	public float size;
	public Vec2 position;
	public Vec2 velocity;
	public ColorRgba color;
	public ColorRgba colorDelta;
	public Particle next;
	public Particle prev;

	static {
		Particle.poolHead = null;
	}

	private Particle() {
		this.position = new Vec2();
		this.velocity = new Vec2();
		this.color = new ColorRgba();
		this.colorDelta = new ColorRgba();
		this.next = null;
		this.prev = null;
	}

	/**
	 * When the pool is empty, this first adds 128 new particles. A reused particle keeps the
	 * values it had when released, so callers must set every field they rely on.
	 */
	public static Particle obtain() {
		if (Particle.poolHead == null) {
			for (int i = 0; i < 128; ++i) {
				final Particle temp = new Particle();
				temp.prev = Particle.poolHead;
				if (Particle.poolHead != null) {
					Particle.poolHead.next = temp;
				}
				Particle.poolHead = temp;
			}
		}
		final Particle temp = Particle.poolHead;
		if ((Particle.poolHead = Particle.poolHead.prev) != null) {
			Particle.poolHead.next = null;
		}
		temp.prev = null;
		--Particle.poolCount;
		return temp;
	}

	static void fillPool() {
		Particle.poolCount = 0;
		Particle.poolHead = null;
		for (int i = 0; i < 1024; ++i) {
			++Particle.poolCount;
			final Particle temp = new Particle();
			temp.prev = Particle.poolHead;
			if (Particle.poolHead != null) {
				Particle.poolHead.next = temp;
			}
			Particle.poolHead = temp;
		}
	}

	/**
	 * Pushes the particle on top, so the next obtain() returns this same particle.
	 */
	public static void release(final Particle particle) {
		particle.prev = Particle.poolHead;
		particle.next = null;
		if (Particle.poolHead != null) {
			Particle.poolHead.next = particle;
		}
		Particle.poolHead = particle;
		++Particle.poolCount;
	}

	/**
	 * Copies every value into other's existing Vec2 and ColorRgba objects; next and prev are left
	 * as they are.
	 */
	public final void copyTo(final Particle other) {
		other.color.red = this.color.red;
		other.color.green = this.color.green;
		other.color.blue = this.color.blue;
		other.color.alpha = this.color.alpha;
		other.colorDelta.red = this.colorDelta.red;
		other.colorDelta.green = this.colorDelta.green;
		other.colorDelta.blue = this.colorDelta.blue;
		other.colorDelta.alpha = this.colorDelta.alpha;
		other.position.x = this.position.x;
		other.position.y = this.position.y;
		other.velocity.x = this.velocity.x;
		other.velocity.y = this.velocity.y;
		other.age = this.age;
		other.radialAccel = this.radialAccel;
		other.tangentialAccel = this.tangentialAccel;
		other.spinDelta = this.spinDelta;
		other.lifeSpan = this.lifeSpan;
		other.gravity = this.gravity;
		other.spin = this.spin;
		other.sizeDelta = this.sizeDelta;
		other.size = this.size;
	}

	/**
	 * Gives the copy its own Vec2 and ColorRgba objects, while next and prev still refer to the
	 * same neighbours.
	 */
	@Override
	public final Object clone() {
		Particle o = null;
		try {
			o = (Particle) super.clone();
			o.position = (Vec2) this.position.clone();
			o.velocity = (Vec2) this.velocity.clone();
			o.color = (ColorRgba) this.color.clone();
			o.colorDelta = (ColorRgba) this.colorDelta.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}
}
