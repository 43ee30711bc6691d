/*
 * Owns one EffectManager, Notice and CardSlots per instance and exposes them through getters;
 * update ticks them in the order effects, notices, items, while draw renders the items first so
 * effects and notices appear above them.
 */
package app.game;

import app.entity.CardSlots;

/**
 * The round's hud holder: effects, the good/great notices and the item controller of the three
 * usable items. update() advances them and draw() renders them, the way the play loop calls them.
 */
public final class GameServices {

	private EffectManager effects;
	private Notice notices;
	private CardSlots itemController;

	public GameServices() {
		effects = new EffectManager();
		notices = new Notice();
		itemController = new CardSlots();
	}

	public final EffectManager getEffects() {
		return effects;
	}

	public final Notice getNotices() {
		return notices;
	}

	public final CardSlots getItemController() {
		return itemController;
	}

	public final void update() {
		effects.update();
		notices.update();
		itemController.tick();
	}

	public final void draw() {
		itemController.render();
		effects.draw();
		notices.draw();
	}
}
