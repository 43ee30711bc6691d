/*
 * Shared data for shop items: name, type id, cost, weight, unlock score and description, kept
 * package-visible so subclasses can set them directly. getEffect returns null unless a subclass
 * overrides it.
 */
package app.entity;

import app.game.Actor2;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

public abstract class ItemBase extends Actor2 {
	Quad sprite;
    String name;
    int typeId;
    int cost;
    int weight;
    int unlockScore;
    String description;

	public DragHandle getEffect() {
        return null;
    }
	/**
	 * Resets the Actor2 state, then puts in a placeholder name and description and zeroes the
	 * numbers. Subclasses call it first and then overwrite these fields.
	 */
	public final void initItem() {
        super.reset();

        name = new String("onceItem");
        description = new String("onceItem Functions & Requirements");
        typeId = 0;
        cost = 0;
        weight = 0;
        unlockScore = 0;
	}
    public final String getName() {
        return name;
    }
    public final String getDescription() {
        return description;
    }
    public final int getTypeId() {
        return typeId;
    }
    public final int getCost() {
        return cost;
    }
    public final int getWeight() {
        return weight;
    }
    public final int getUnlockScore() {
        return unlockScore;
    }
}
