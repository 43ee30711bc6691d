/*
 * Holds a min and max pair that starts at -32760 and 32760; the setters change either end alone,
 * and copyFrom takes both from another range.
 */
package game.hummingbird.graphics;

public final class IntRange {
	private Services owner;
	private int min;
	private int max;

	public IntRange(Services s) {
		this.owner = s;
		this.min = 0;
		this.max = 0;
		this.min = -32760;
		this.max = 32760;
	}

	public final int getMin() {
		return this.min;
	}

	public final void setMin(final int min) {
		this.min = min;
	}

	public final void copyFrom(final IntRange other) {
		this.min = other.min;
		this.max = other.max;
	}

	public final int getMax() {
		return this.max;
	}

	public final void setMax(final int max) {
		this.max = max;
	}
}
