/*
 * Holds one rectangle whose height setBounds fixes at 64; the getters return its edges.
 */
package game.hummingbird.graphics;

public final class Frame {
	private Services owner;
	private float maxY;
	private float left;
	private float right;
	private float top;
	private float bottom;
	private float startX;
	private float startY;
	private float originY;
	private float originWidth;
	private float originHeight;

	/**
	 * Every edge reads as 0 until setBounds is called.
	 */
	public Frame(Services owner) {
		this.owner = owner;
		this.left = 0.0f;
		this.right = 0.0f;
		this.startX = 0.0f;
		this.startY = 0.0f;
		this.top = 0.0f;
		this.originY = 0.0f;
		this.originHeight = 0.0f;
		this.originWidth = 0.0f;
		this.bottom = 0.0f;
		this.maxY = 0.0f;
	}
	
	public final float getLeft() {
		return this.left;
	}

	/**
	 * Example: (10, 20, 100) gives left and startX 10, right and startY 110, top and originY 20,
	 * and bottom and maxY 84.
	 */
	public final void setBounds(float formLeft, float formTop, float formWidth) {
		left = formLeft;
		startX = formLeft;
		right = left + formWidth;
		startY = right;
		originY = formTop;
		top =  formTop;
		bottom = top + 64.0F;
		maxY = top + 64.0F;
		originWidth = formWidth;
		originHeight = 64.0F;
	}

	public final float getTop() {
		return this.top;
	}

	public final float getRight() {
		return this.right;
	}

	public final float getOriginY() {
		return this.originY;
	}

	public final float getStartX() {
		return this.startX;
	}

	public final float getBottom() {
		return this.bottom;
	}

	public final float getStartY() {
		return this.startY;
	}

	public final float getMaxY() {
		return this.maxY;
	}
}
