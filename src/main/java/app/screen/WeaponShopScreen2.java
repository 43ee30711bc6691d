/*
 * Builds fixed catalogs of 19 weapon lanes and 23 items in the constructor. rollShop then fills
 * three weapon slots and two item slots from the selected track's ladders and places their
 * buttons. draw animates each filled, enabled slot and prints its amount and price. update turns a
 * tap into a detail view and plays a sound chosen by comparing the player's gold with the price.
 * Slot buttons, the disabled flags and detailPanel are static, so all instances share them, and a
 * slot whose button is null is neither drawn nor touchable.
 */
package app.screen;

import app.entity.BatWeapon;
import app.entity.BearDollCard;
import app.entity.BlackShieldItem;
import app.entity.BlueLoverItem;
import app.entity.BlueLoversCard;
import app.entity.BluesShieldCard;
import app.entity.BottleItem;
import app.entity.BranchWeapon;
import app.entity.BroomWeapon;
import app.entity.BunnyItem;
import app.entity.CactusItem;
import app.entity.CatStickItem;
import app.entity.ChocolateGift;
import app.entity.CloverItem;
import app.entity.CrystalCard;
import app.entity.DumplingCard;
import app.entity.FirecrackerCard;
import app.entity.FirexCard;
import app.entity.FishItem;
import app.entity.FuCard;
import app.entity.GiftCard;
import app.entity.GoldCloverCard;
import app.entity.GumItem;
import app.entity.HammerItem;
import app.entity.ItemBase;
import app.entity.LollipopItem;
import app.entity.MaceWeapon;
import app.entity.MagicPinkCard;
import app.entity.PinwheelItem;
import app.entity.PlaneItem;
import app.entity.RedRoseCard;
import app.entity.RedShieldItem;
import app.entity.RoastCard;
import app.entity.RocketItem;
import app.entity.RoseItem;
import app.entity.ShawlItem;
import app.entity.ShieldItem;
import app.entity.StarfishItem;
import app.entity.StickCard;
import app.entity.ThunderCard;
import app.entity.TicketGift;
import app.entity.UmbrellaWeapon;
import app.entity.WarHammerCard;
import app.entity.WeaponBase;
import app.game.Actor2;
import app.game.GameConstants;
import app.game.Lane;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Quad;

/**
 * Shop strip offering three weapons and two items, drawn by weighted random choice from the
 * selected track's ladders. Slots 0 to 2 are the weapons and 3 to 4 the items, both in disabled
 * and in the slot argument passed to the detailPanel.
 */
public final class WeaponShopScreen2 extends Actor2 {
	/**
	 * A true entry hides that slot's button and price and ignores its touches. rollShop clears all
	 * five, so a new roll shows every slot it filled.
	 */
	public static boolean disabled[];
	/**
	 * Replaced by each new instance. Slot taps hand it the item and the slot index, and draw and
	 * update run it after the slots.
	 */
	public static ItemDetailPanel detailPanel;
	/**
	 * Null until rollShop finds an eligible entry for the slot. Being static, they keep the last
	 * roll's buttons across instances.
	 */
	private static DragHandle firstWeaponButton;
	private static DragHandle secondWeaponButton;
	private static DragHandle thirdWeaponButton;
	private static DragHandle firstArmorButton;
	private static DragHandle secondArmorButton;
	/**
	 * The entry behind each button. It is read only while the matching button is non-null, so a
	 * value left over from an earlier roll is never shown.
	 */
	private WeaponBase firstWeaponItem;
	private WeaponBase secondWeaponItem;
	private WeaponBase thirdWeaponItem;
	private ItemBase firstArmorItem;
	private ItemBase secondArmorItem;
	/**
	 * Indexed by ladder value minus one, so a ladder value of 1 selects index 0. The catalogs are
	 * built once and rollShop only picks references from them, so the same marker objects come
	 * back in every roll.
	 */
	private Lane weaponItems[];
	private ItemBase armorItems[];
	private Quad panel;
	private FontRenderer textPaint;
	private StringBuilder priceLabel;
	/**
	 * Scratch values that each weighted pick in rollShop reuses and resets.
	 */
	private int roll;
	private int totalWeight;

	public WeaponShopScreen2() {
		reset();
		panel = new Quad(ServiceRegistry.shopVipFrontTexture, 0, 0, 512, 154);
		panel.setAnchor(256, 154);
		textPaint = ServiceRegistry.fontWhite;
		priceLabel = new StringBuilder("priceWeapons");
		detailPanel = new ItemDetailPanel((byte) 0);
		disabled = new boolean[5];
		for(int i = 0; i < 5; i++)
			disabled[i] = false;
		initWeapons();
		initArmors();
	}

	private void initWeapons() {
		// Each lane pairs an entry with its marker button. The markers get their scale, rotation
		// and width once, here.
		weaponItems = new Lane[19];
		weaponItems[0] = new Lane(new BroomWeapon(), 0);
		weaponItems[1] = new Lane(new CactusItem(), 0);
		weaponItems[2] = new Lane(new FirexCard(), 0);
		weaponItems[3] = new Lane(new HammerItem(), 0);
		weaponItems[4] = new Lane(new UmbrellaWeapon(), 0);
		weaponItems[5] = new Lane(new FishItem(), 0);
        weaponItems[6] = new Lane(new MaceWeapon(), 0);
        weaponItems[7] = new Lane(new BearDollCard(), 0);
        weaponItems[8] = new Lane(new BatWeapon(), 0);
        weaponItems[9] = new Lane(new CatStickItem(), 0);
        weaponItems[10] = new Lane(new BottleItem(), 0);
        weaponItems[11] = new Lane(new BranchWeapon(), 0);
        weaponItems[12] = new Lane(new BunnyItem(), 0);
        weaponItems[13] = new Lane(new LollipopItem(), 0);
		weaponItems[14] = new Lane(new StarfishItem(), 0);
        weaponItems[15] = new Lane(new StickCard(), 0);
		weaponItems[16] = new Lane(new WarHammerCard(), 0);
		weaponItems[17] = new Lane(new MagicPinkCard(), 0);
		weaponItems[18] = new Lane(new PinwheelItem(), 0);
		
		for(int i = 0; i < 19; i++) {
			weaponItems[i].getMarker().setBaseScale(0.6F);
			weaponItems[i].getMarker().setRotation(-1.33F);
			weaponItems[i].getMarker().setWidth(1.4F);
		}
	}

	private void initArmors() {
		armorItems = new ItemBase[23];
		armorItems[0] = new CloverItem();
		armorItems[1] = new ShieldItem();
		armorItems[2] = new GumItem();
		armorItems[3] = new RocketItem();
		armorItems[4] = new PlaneItem();
		armorItems[5] = new ThunderCard();
		armorItems[6] = new RedShieldItem();
		armorItems[7] = new BluesShieldCard();
		armorItems[8] = new BlackShieldItem();
		armorItems[9] = new GoldCloverCard();
		armorItems[10] = new GiftCard();
		armorItems[11] = new DumplingCard();
		armorItems[12] = new CrystalCard();
		armorItems[13] = new ChocolateGift();
		armorItems[14] = new ShawlItem();
        armorItems[15] = new RoastCard();
        armorItems[16] = new TicketGift();
        armorItems[17] = new FirecrackerCard();
        armorItems[18] = new FuCard();
        armorItems[19] = new RedRoseCard();
        armorItems[20] = new RoseItem();
        armorItems[21] = new BlueLoverItem();
        armorItems[22] = new BlueLoversCard();
		
		// Each item's effect doubles as its slot button and is scaled once here.
		for(int i = 0; i < 23; i++) {
			armorItems[i].getEffect().setBaseScale(0.5F);
		}
	}

	// Weighted random pick of three weapons and two items from the current track's pools
	public final void rollShop() {
		int weaponLadder[];
		int armorLadder[];
		// Tracks 1 to 4 map to weapon ladders A to D and item ladders E to H. Any other track
		// value falls back to the track 1 ladders.
		if(GameManager.getSelectedTrack() == 1) {
			weaponLadder = GameConstants.ladderA;
			armorLadder = GameConstants.ladderE;
		}
		else if(GameManager.getSelectedTrack() == 2) {
			weaponLadder = GameConstants.ladderB;
			armorLadder = GameConstants.ladderF;
		}
		else if(GameManager.getSelectedTrack() == 3) {
			weaponLadder = GameConstants.ladderC;
			armorLadder = GameConstants.ladderG;
		}
		else if(GameManager.getSelectedTrack() == 4) {
			weaponLadder = GameConstants.ladderD;
			armorLadder = GameConstants.ladderH;
		}
		else {
			weaponLadder = GameConstants.ladderA;
			armorLadder = GameConstants.ladderE;
		}

		for(int i = 0; i < 5; i++)
			disabled[i] = false;

		// Buttons are cleared so that a pool with no eligible entry leaves its slot null and
		// hidden instead of showing the previous roll.
		firstWeaponButton = null;
		secondWeaponButton = null;
		thirdWeaponButton = null;
		totalWeight = 0;

		// An entry is eligible only if the unlock level is at least its getRequiredUnlockLevel() and the level
		// at least its getRequiredLevel(). Its weight is getWeight(). A ladder value listed twice is counted twice.
		for(int i = 0; i < weaponLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()) {
				if(GameManager.getProgress().getLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredLevel())
					totalWeight = totalWeight + weaponItems[weaponLadder[i] - 1].getWeapon().getWeight();
			}
		}

		// The pick walks the same entries, adding weights until the running sum is at least the
		// roll. With eligible weights 5, 3 and 2 the total is 10. A roll of 6 passes 5 and stops
		// at 8, picking the second entry. A roll of 0 always picks the first eligible entry.
		roll = Engine.randomInt(0, totalWeight);
		totalWeight = 0;

		for(int i = 0; i < weaponLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()) {
				if(GameManager.getProgress().getLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredLevel()) {
					totalWeight = totalWeight + weaponItems[weaponLadder[i] - 1].getWeapon().getWeight();
					if(totalWeight >= roll) {
						// The middle slot is filled first, and the first and third slots are drawn
						// from what remains.
						secondWeaponButton = weaponItems[weaponLadder[i] - 1].getMarker();
						secondWeaponItem = weaponItems[weaponLadder[i] - 1].getWeapon();
						break;
					}
				}
			}
		}

		totalWeight = 0;

		// The earlier pick is excluded by marker identity, so a ladder value listed twice is
		// removed from both the total and the walk. The sum loop and the walk loop must apply the
		// same filters, or the roll can exceed every running sum and the slot stays null.
		for(int i = 0; i < weaponLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()) {
				if(weaponItems[weaponLadder[i] - 1].getMarker() != secondWeaponButton) {
					if(GameManager.getProgress().getLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredLevel())
						totalWeight = totalWeight + weaponItems[weaponLadder[i] - 1].getWeapon().getWeight();
				}
			}
		}

		roll = Engine.randomInt(0, totalWeight);
		totalWeight = 0;

		for(int i = 0; i < weaponLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()) {
				if(weaponItems[weaponLadder[i] - 1].getMarker() != secondWeaponButton) {
					if(GameManager.getProgress().getLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredLevel()) {
						totalWeight = totalWeight + weaponItems[weaponLadder[i] - 1].getWeapon().getWeight();
						if(totalWeight >= roll) {
							firstWeaponButton = weaponItems[weaponLadder[i] - 1].getMarker();
							firstWeaponItem = weaponItems[weaponLadder[i] - 1].getWeapon();
							break;
						}
					}
				}
			}
		}

		totalWeight = 0;

		// The third slot excludes both earlier picks. When no eligible entry remains, the walk
		// finds nothing and the button stays null.
		for(int i = 0; i < weaponLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()) {
				if(weaponItems[weaponLadder[i] - 1].getMarker() != secondWeaponButton) {
					if(weaponItems[weaponLadder[i] - 1].getMarker() != firstWeaponButton) {
						if(GameManager.getProgress().getLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredLevel())
							totalWeight = totalWeight + weaponItems[weaponLadder[i] - 1].getWeapon().getWeight();
					}
				}
			}
		}

		roll = Engine.randomInt(0, totalWeight);
		totalWeight = 0;

		for(int i = 0; i < weaponLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()) {
				if(weaponItems[weaponLadder[i] - 1].getMarker() != secondWeaponButton) {
					if(weaponItems[weaponLadder[i] - 1].getMarker() != firstWeaponButton) {
						if(GameManager.getProgress().getLevel() >= weaponItems[weaponLadder[i] - 1].getWeapon().getRequiredLevel()) {
							totalWeight = totalWeight + weaponItems[weaponLadder[i] - 1].getWeapon().getWeight();
							if(totalWeight >= roll) {
								thirdWeaponButton = weaponItems[weaponLadder[i] - 1].getMarker();
								thirdWeaponItem = weaponItems[weaponLadder[i] - 1].getWeapon();
								break;
							}
						}
					}
				}
			}
		}

		// Buttons are placed from posX as it is at roll time. A later setPosition moves only the
		// detailPanel, not these buttons.
		if(firstWeaponButton != null)
			firstWeaponButton.setCenter(posX + 50, -41);

		// Weapon slots sit at posX plus 50, 105 and 158 on a fixed y of -41, whatever posY is.
		if(secondWeaponButton != null)
			secondWeaponButton.setCenter(posX + 105, -41);

		if(thirdWeaponButton != null)
			thirdWeaponButton.setCenter(posX + 158, -41);

		firstArmorButton = null;
		secondArmorButton = null;
		totalWeight = 0;

		// Items qualify by unlock level against getUnlockScore alone. Unlike weapons, no level
		// requirement is checked.
		for(int i = 0; i < armorLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= armorItems[armorLadder[i] - 1].getUnlockScore())
				totalWeight = totalWeight + armorItems[armorLadder[i] - 1].getWeight();
		}

		roll = Engine.randomInt(0, totalWeight);
		totalWeight = 0;

		for(int i = 0; i < armorLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= armorItems[armorLadder[i] - 1].getUnlockScore()) {
				totalWeight = totalWeight + armorItems[armorLadder[i] - 1].getWeight();
				if(totalWeight >= roll) {
					firstArmorButton = armorItems[armorLadder[i] - 1].getEffect();
					firstArmorItem = armorItems[armorLadder[i] - 1];
					break;
				}
			}
		}

		totalWeight = 0;

		for(int i = 0; i < armorLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= armorItems[armorLadder[i] - 1].getUnlockScore()) {
				// The second item excludes the first item's effect button by identity, the same
				// rule as for weapons.
				if(armorItems[armorLadder[i] - 1].getEffect() != firstArmorButton)
					totalWeight = totalWeight + armorItems[armorLadder[i] - 1].getWeight();
			}
		}

		roll = Engine.randomInt(0, totalWeight);
		totalWeight = 0;

		for(int i = 0; i < armorLadder.length; i++) {
			if(GameManager.getProgress().getUnlockLevel() >= armorItems[armorLadder[i] - 1].getUnlockScore()) {
				if(armorItems[armorLadder[i] - 1].getEffect() != firstArmorButton) {
					totalWeight = totalWeight + armorItems[armorLadder[i] - 1].getWeight();
					if(totalWeight >= roll) {
						secondArmorButton = armorItems[armorLadder[i] - 1].getEffect();
						secondArmorItem = armorItems[armorLadder[i] - 1];
						break;
					}
				}
			}
		}

		// Item slots sit at posX plus 290 and 340 on the same y -41 row as the weapons.
		if(firstArmorButton != null)
			firstArmorButton.setCenter(posX + 290, -41);

		if(secondArmorButton != null)
			secondArmorButton.setCenter(posX + 340, -41);
	}

	@Override
	public final void setPosition(float x, float y) {
		posX = x;
		posY = y;
		// Only the detail panel follows the new position. Slot buttons keep the place set by
		// rollShop.
		detailPanel.setPosition(x, y);
	}

	@Override
	public final void draw() {
		// All drawing here runs only while hidden is false.
		if(!hidden) {
			if((firstWeaponButton != null) && !disabled[0])
				firstWeaponButton.animate();

			if((secondWeaponButton != null) && !disabled[1])
				secondWeaponButton.animate();

			if((thirdWeaponButton != null) && !disabled[2])
				thirdWeaponButton.animate();

			if((firstArmorButton != null) && !disabled[3])
				firstArmorButton.animate();

			if((secondArmorButton != null) && !disabled[4])
				secondArmorButton.animate();

			panel.setPositionScaled(posX + 200, -1, 0.72F);
			if((firstWeaponButton != null) && !disabled[0]) {
				// Amounts up to 99 print as "x" plus the number, for example x12. Larger amounts
				// print "xOO". textPaint is the registry's font, so scale, spacing and colour are
				// set again before each piece of text.
				priceLabel.setLength(0);
				if(firstWeaponItem.getAmount() <= 99)
					priceLabel.append("x" + firstWeaponItem.getAmount());
				else
					priceLabel.append("xOO");

				textPaint.setScale(0.17F);
				textPaint.setSpacing(-29);
				textPaint.setRgba(50, 50, 50, 255);
				textPaint.drawText(firstWeaponButton.getCenterX() - 19, firstWeaponButton.getCenterY() + 3, priceLabel);
				priceLabel.setLength(0);
				// The label is the price followed by G, so a price of 150 prints 150G.
				priceLabel.append(new StringBuilder().append(firstWeaponItem.getPrice()).toString() + "G");

				// The price turns red only when gold is below it. Equal gold counts as affordable,
				// matching the sound choice in update.
				if(GameManager.getProgress().getGold() < firstWeaponItem.getPrice())
					textPaint.setRgba(255, 0, 0, 255);
				else
					textPaint.setRgba(100, 100, 100, 255);

				textPaint.setScale(0.22F);
				textPaint.setSpacing(-28);
				textPaint.drawAligned(firstWeaponButton.getCenterX(), firstWeaponButton.getCenterY() + 19, 2, priceLabel);
			}

			// The layout matches the first slot, except that the price is shifted 3.5 units left.
			// The third slot's price is shifted 6 units left.
			if((secondWeaponButton != null) && !disabled[1]) {
				priceLabel.setLength(0);
				if(secondWeaponItem.getAmount() <= 99)
					priceLabel.append("x" + secondWeaponItem.getAmount());
				else
					priceLabel.append("xOO");

				textPaint.setScale(0.17F);
				textPaint.setSpacing(-29);
				textPaint.setRgba(50, 50, 50, 255);
				textPaint.drawText(secondWeaponButton.getCenterX() - 19, secondWeaponButton.getCenterY() + 3, priceLabel);
				priceLabel.setLength(0);
				priceLabel.append(new StringBuilder().append(secondWeaponItem.getPrice()).toString() + "G");

				if(GameManager.getProgress().getGold() < secondWeaponItem.getPrice())
					textPaint.setRgba(255, 0, 0, 255);
				else
					textPaint.setRgba(100, 100, 100, 255);

				textPaint.setScale(0.22F);
				textPaint.setSpacing(-28);
				textPaint.drawAligned(secondWeaponButton.getCenterX() - 3.5F, secondWeaponButton.getCenterY() + 19, 2, priceLabel);
			}

			if((thirdWeaponButton != null) && !disabled[2]) {
				priceLabel.setLength(0);
				if(thirdWeaponItem.getAmount() <= 99)
					priceLabel.append("x" + thirdWeaponItem.getAmount());
				else
					priceLabel.append("xOO");

				textPaint.setScale(0.17F);
				textPaint.setSpacing(-29);
				textPaint.setRgba(50, 50, 50, 255);
				textPaint.drawText(thirdWeaponButton.getCenterX() - 19, thirdWeaponButton.getCenterY() + 3, priceLabel);
				priceLabel.setLength(0);
				priceLabel.append(new StringBuilder().append(thirdWeaponItem.getPrice()).toString() + "G");

				if(GameManager.getProgress().getGold() < thirdWeaponItem.getPrice())
					textPaint.setRgba(255, 0, 0, 255);
				else
					textPaint.setRgba(100, 100, 100, 255);

				textPaint.setScale(0.22F);
				textPaint.setSpacing(-28);
				textPaint.drawAligned(thirdWeaponButton.getCenterX() - 6, thirdWeaponButton.getCenterY() + 19, 2, priceLabel);
			}

			// Item slots print only a cost, with no amount line.
			if((firstArmorButton != null) && !disabled[3]) {
				priceLabel.setLength(0);
				priceLabel.append(new StringBuilder().append(firstArmorItem.getCost()).toString() + "G");

				if(GameManager.getProgress().getGold() < firstArmorItem.getCost())
					textPaint.setRgba(255, 0, 0, 255);
				else
					textPaint.setRgba(100, 100, 100, 255);

				textPaint.setScale(0.22F);
				textPaint.setSpacing(-28);
				textPaint.drawAligned(firstArmorButton.getCenterX() - 5, firstArmorButton.getCenterY() + 19, 2, priceLabel);
			}

			if((secondArmorButton != null) && !disabled[4]) {
				priceLabel.setLength(0);
				priceLabel.append(new StringBuilder().append(secondArmorItem.getCost()).toString() + "G");

				if(GameManager.getProgress().getGold() < secondArmorItem.getCost())
					textPaint.setRgba(255, 0, 0, 255);
				else
					textPaint.setRgba(100, 100, 100, 255);

				textPaint.setScale(0.22F);
				textPaint.setSpacing(-28);
				textPaint.drawAligned(secondArmorButton.getCenterX() - 5, secondArmorButton.getCenterY() + 19, 2, priceLabel);
			}

			detailPanel.draw();
		}
	}

	@Override
	public final void update() {
		if(!hidden) {
			if((firstWeaponButton != null) && !disabled[0])
				if(firstWeaponButton.handleTouch()) {
					// A tap moves the menu marker to 15 units above the button centre and hands
					// the weapon and its slot index to detailPanel. It then plays the introduction
					// voice when gold is at least the price, or the not-enough voice otherwise.
					MainMenuScreen.marker.setHidden(false);
					MainMenuScreen.marker.setPosition(firstWeaponButton.getCenterX(), firstWeaponButton.getCenterY() - 15);
					detailPanel.setItemWithSlot(firstWeaponItem, 0);
					if(GameManager.getProgress().getGold() >= firstWeaponItem.getPrice())
						Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
					else
						Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}

			if((secondWeaponButton != null) && !disabled[1])
				if(secondWeaponButton.handleTouch()) {
					MainMenuScreen.marker.setHidden(false);
					MainMenuScreen.marker.setPosition(secondWeaponButton.getCenterX(), secondWeaponButton.getCenterY() - 15);
					detailPanel.setItemWithSlot(secondWeaponItem, 1);
					if(GameManager.getProgress().getGold() >= secondWeaponItem.getPrice())
						Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
					else
						Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}

			if((thirdWeaponButton != null) && !disabled[2])
				if(thirdWeaponButton.handleTouch()) {
					MainMenuScreen.marker.setHidden(false);
					MainMenuScreen.marker.setPosition(thirdWeaponButton.getCenterX(), thirdWeaponButton.getCenterY() - 15);
					detailPanel.setItemWithSlot(thirdWeaponItem, 2);
					if(GameManager.getProgress().getGold() >= thirdWeaponItem.getPrice())
						Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
					else
						Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}

			if((firstArmorButton != null) && !disabled[3])
				if(firstArmorButton.handleTouch()) {
					MainMenuScreen.marker.setHidden(false);
					MainMenuScreen.marker.setPosition(firstArmorButton.getCenterX(), firstArmorButton.getCenterY() - 15);
					// Items reach detailPanel through setSkill with slots 3 and 4, and gold is
					// compared with getCost rather than getPrice.
					detailPanel.setSkill(firstArmorItem, 3);
					if(GameManager.getProgress().getGold() >= firstArmorItem.getCost())
						Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
					else
						Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}

			if((secondArmorButton != null) && !disabled[4])
				if(secondArmorButton.handleTouch()) {
					MainMenuScreen.marker.setHidden(false);
					MainMenuScreen.marker.setPosition(secondArmorButton.getCenterX(), secondArmorButton.getCenterY() - 15);
					detailPanel.setSkill(secondArmorItem, 4);
					if(GameManager.getProgress().getGold() >= secondArmorItem.getCost())
						Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
					else
						Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}

			// The detail panel updates every frame while the shop is shown, after this frame's
			// slot taps are handled.
			detailPanel.update();
		}
	}
}
