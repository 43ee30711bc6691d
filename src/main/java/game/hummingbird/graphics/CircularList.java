/*
 * Moves elements between a pending chain, headed by insertPoint, and an active chain from first to
 * last; both are doubly linked ListNode chains. advance() moves the pending head to the active
 * tail and leaves the cursor there. removeCurrent() sends the cursor's node back to the pending
 * head, and reset() empties the active chain. rewind(), moveNext() and getCurrent() walk the
 * active chain, and the two counts always add up to the constructor array's length.
 */
package game.hummingbird.graphics;

/**
 * Linked list that moves elements from a pending chain to an active chain.
 */
public final class CircularList {
	/**
	 * first and last are the ends of the active chain, whose length is visitedCount;
	 * remainingCount is the pending chain's length.
	 */
	private ListNode first;
	private ListNode last;
	private ListNode cursor;
	private ListNode insertPoint;
	private int visitedCount;
	private int remainingCount;

	public CircularList(Object[] o) {
		this.first = null;
		this.last = null;
		this.cursor = null;
		this.insertPoint = null;
		this.visitedCount = 0;
		this.remainingCount = 0;
		// Each node goes in front of the previous one, so [a, b, c] gives the pending chain c, b,
		// a with insertPoint on c.
		for (int i = 0; i < o.length; ++i) {
			final Object element = o[i];
			final ListNode temp = new ListNode(this, element);
			if (this.remainingCount == 0) {
				this.insertPoint = temp;
			} else {
				temp.next = this.insertPoint;
				this.insertPoint.prev = temp;
				this.insertPoint = this.insertPoint.prev;
			}
			++this.remainingCount;
		}
	}

	/**
	 * Example from [a, b, c]: calls return c, b, a, then a again. With nothing pending it only
	 * returns the tail's value, and if the active chain is empty as well, that throws
	 * NullPointerException.
	 */
	public final Object advance() {
		this.cursor = this.last;
		if (this.remainingCount != 0) {
			while (this.insertPoint.prev != null) {
				this.insertPoint = this.insertPoint.prev;
			}
			if (this.remainingCount != 0) {
				if (this.insertPoint.prev != null) {
					this.insertPoint.prev.next = this.insertPoint.next;
				}
				if (this.insertPoint.next != null) {
					this.insertPoint.next.prev = this.insertPoint.prev;
				}
				if (this.visitedCount == 0) {
					this.insertPoint = (this.cursor = this.insertPoint).next;
					this.cursor.prev = null;
					this.cursor.next = null;
					this.first = this.cursor;
					this.last = this.cursor;
				} else {
					final ListNode temp = this.insertPoint;
					this.insertPoint = this.insertPoint.next;
					final ListNode temp2 = this.cursor.next;
					temp.prev = this.cursor;
					temp.next = temp2;
					this.cursor.next = temp;
					this.cursor = this.cursor.next;
					if (this.cursor != null) {
						if (this.cursor.prev == null) {
							this.first = this.cursor;
						}
						if (this.cursor.next == null) {
							this.last = this.cursor;
						}
					}
				}
				++this.visitedCount;
				--this.remainingCount;
			}
			return this.cursor.value;
		}
		return this.cursor.value;
	}

	/**
	 * Does nothing while nothing is active. The node goes to the pending head, so the next
	 * advance() brings it back first. The cursor moves to the previous node, else the next, else
	 * null.
	 */
	public final void removeCurrent() {
		if (this.visitedCount != 0) {
			if (this.cursor.prev != null) {
				this.cursor.prev.next = this.cursor.next;
			}
			if (this.cursor.next != null) {
				this.cursor.next.prev = this.cursor.prev;
			}
			if (this.remainingCount == 0) {
				this.insertPoint = this.cursor;
				if (this.cursor.prev != null) {
					this.cursor = this.cursor.prev;
				} else if (this.cursor.next != null) {
					this.cursor = this.cursor.next;
				} else if (this.cursor.prev == null && this.cursor.next == null) {
					this.cursor = null;
				}
				this.insertPoint.prev = null;
				this.insertPoint.next = null;
			} else {
				final ListNode temp = this.cursor;
				if (this.cursor.prev != null) {
					this.cursor = this.cursor.prev;
				} else if (this.cursor.next != null) {
					this.cursor = this.cursor.next;
				} else if (this.cursor.prev == null && this.cursor.next == null) {
					this.cursor = null;
				}
				final ListNode temp2 = this.insertPoint.prev;
				temp.next = this.insertPoint;
				temp.prev = temp2;
				this.insertPoint.prev = temp;
				this.insertPoint = this.insertPoint.prev;
			}
			if (this.cursor != null) {
				if (this.cursor.prev == null) {
					this.first = this.cursor;
				}
				if (this.cursor.next == null) {
					this.last = this.cursor;
				}
			}
			--this.visitedCount;
			++this.remainingCount;
		}
	}

	public final void rewind() {
		this.cursor = this.first;
	}

	public final ListNode getCurrent() {
		return this.cursor;
	}

	public final Object currentValue() {
		return this.cursor.value;
	}

	/**
	 * At the tail the cursor becomes null, which ends a walk begun by rewind().
	 */
	public final void moveNext() {
		if (this.first == null) {
			throw new NullPointerException();
		}
		this.cursor = this.cursor.next;
	}

	/**
	 * Removes from the tail back to first, which rebuilds the pending order: active c, b, a
	 * becomes pending c, b, a again.
	 */
	public final boolean reset() {
		for (this.cursor = this.last; this.cursor != this.first; removeCurrent()) {
		}
		if (this.cursor == this.first) {
			removeCurrent();
		}
		return this.visitedCount == 0;
	}

	public final int getVisitedCount() {
		return this.visitedCount;
	}

	public final boolean isAtStart() {
		return this.visitedCount == 0;
	}
}
