/*
 * Each update rebuilds the page from the table: it counts owned entries and where the equipped one
 * falls among them, derives the page count and the equipped page, handles the two page buttons,
 * then positions the markers of the owned entries on the shown page and equips one when tapped.
 * draw animates the background, the buttons and those markers only, so entries off the page are
 * neither drawn nor tappable.
 */
package app.screen;

import app.game.Actor2;
import app.game.Lane;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;

/**
 * Pages of the weapons owned in ItemMenuScreen's table, four to a page. Bread (entry 0) is always
 * owned, every other entry once its count is above 0. A tap equips the weapon, or posts the
 * "can't equip" toast when the player's level is below the weapon's required level. Like the other
 * shop panels it works only while hidden is false.
 */
public final class EquipmentPanel extends Actor2 {
	private static final int PAGE_SIZE = 4;

	/**
	 * The page shown, from 0.
	 */
	int currentPage;
	/**
	 * Position in the owned list of the first weapon on the shown page.
	 */
	int firstVisiblePage;
	/**
	 * The page that holds the equipped weapon, from 1.
	 */
	int equippedPage;
	/**
	 * Pages of owned weapons, at least 1.
	 */
	int pageCount;
	/**
	 * While true the panel follows the equipped weapon's page. Turning a page by hand clears it.
	 */
	boolean freePanelMode;

	private Quad background;
	private DragHandle prevButton;
	private DragHandle nextButton;
	/**
	 * Table indexes of the weapons on the shown page; shownCount of them are used.
	 */
	private int[] shown;
	private int shownCount;

	public EquipmentPanel() {
		reset();

		background = new Quad(ServiceRegistry.equipmentTexture, 0, 0, 512, 128);

		prevButton = new DragHandle(ServiceRegistry.shopButtonA, 70, 50);
		prevButton.setBaseScale(0.8f);
		nextButton = new DragHandle(ServiceRegistry.shopButtonB, 290, 50);
		nextButton.setBaseScale(0.8f);

		shown = new int[PAGE_SIZE];
		shownCount = 0;

		currentPage = 0;
		firstVisiblePage = 0;
		equippedPage = 1;
		pageCount = 1;
		freePanelMode = true;
	}

	private static boolean isOwned(Lane[] table, int index) {
		return index == 0 || table[index].getLane() > 0;
	}

	@Override
	public final void draw() {
		if (!hidden) {
			background.setPositionScaled(posX + 52, posY + 18, 0.5f);

			prevButton.animate();
			nextButton.animate();

			Lane[] table = ItemMenuScreen.getItems();
			for (int i = 0; i < shownCount; i++) {
				table[shown[i]].getMarker().animate();
			}
		}
	}

	@Override
	public final void update() {
		if (!hidden) {
			Lane[] table = ItemMenuScreen.getItems();

			// Count the owned weapons and find where the equipped one stands among them.
			int owned = 0;
			// Stays 0 if the equipped index is not owned, which points at the first page.
			int equippedAt = 0;
			for (int i = 0; i < table.length; i++) {
				if (isOwned(table, i)) {
					if (i == GameManager.getProgress().getEquipment()) {
						equippedAt = owned;
					}
					owned++;
				}
			}
			// Ceiling division: 5 owned weapons give (5 + 3) / 4 = 2 pages; entry 0 is always
			// owned, so the minimum of 1 is a guard.
			pageCount = (owned + PAGE_SIZE - 1) / PAGE_SIZE;
			if (pageCount < 1) {
				pageCount = 1;
			}
			// An equipped weapon at owned position 5 lands on page 5 / 4 + 1 = 2.
			equippedPage = equippedAt / PAGE_SIZE + 1;

			prevButton.setCenter(posX + 70, posY + 50);
			nextButton.setCenter(posX + 290, posY + 50);
			// Paging wraps at both ends.
			if (prevButton.handleTouch()) {
				freePanelMode = false;
				// Adding pageCount before the modulo keeps the result non-negative: from page 0 of
				// 2 it gives (0 + 2 − 1) % 2 = 1.
				currentPage = (currentPage + pageCount - 1) % pageCount;
				Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
			} else if (nextButton.handleTouch()) {
				freePanelMode = false;
				currentPage = (currentPage + 1) % pageCount;
				Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
			}
			if (freePanelMode) {
				// Within this class only the constructor sets freePanelMode to true, so after the
				// first button press the page no longer follows the equipped weapon.
				currentPage = equippedPage - 1;
			}
			// Keeps the page in range when the owned count has shrunk since the last frame.
			if (currentPage >= pageCount) {
				currentPage = pageCount - 1;
			}
			// Despite its name this holds an owned-list position, not a page: page 1 starts at
			// position 4.
			firstVisiblePage = currentPage * PAGE_SIZE;

			// Place the weapons of the shown page, 40 apart, and equip the one tapped.
			shownCount = 0;
			int position = 0;
			for (int i = 0; i < table.length; i++) {
				if (isOwned(table, i)) {
					if (position >= firstVisiblePage && position < firstVisiblePage + PAGE_SIZE) {
						shown[shownCount] = i;
						// Markers sit 40 apart from x + 120, so a full page spans x + 120 to x +
						// 240.
						table[i].getMarker().setCenter(posX + 120 + shownCount * 40, posY + 50);
						table[i].getMarker().setAlpha(255);
						shownCount++;
						if (table[i].getMarker().handleTouch()) {
							equip(table, i);
						}
					}
					position++;
				}
			}
		}
	}

	/**
	 * Equips entry index when the player's level reaches the weapon's required level (getRequiredLevel),
	 * the same test the shop applies after a purchase; otherwise posts the toast.
	 */
	private void equip(Lane[] table, int index) {
		// The equipped index and the striker's weapon change together, keeping the profile and the
		// round's striker in step.
		if (GameManager.getProgress().getLevel() >= table[index].getWeapon().getRequiredLevel()) {
			GameManager.getProgress().setEquipment(index);
			GameContext.striker.getParent().setWeapon(table[index].getWeapon());
			Engine.playSound(ServiceRegistry.confirmSound, Config.soundVolume);
		} else {
			Engine.getActivity().runOnUiThread(new WeaponEquipToastRunnable(this));
			Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
		}
	}
}
