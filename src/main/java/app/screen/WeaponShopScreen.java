/*
 * Builds a shop strip that offers up to three weapons and two upgrades, drawn at random for the
 * selected stage, and shows their counts and prices. The constructor fills a fixed pool of 19
 * weapon lanes and 23 upgrade items. rollOffers makes weighted draws of distinct offers from
 * stage-specific ladders and places their buttons. draw layers those buttons between two panel
 * quads and labels them, and update turns a touch on an offer into a detail-panel selection and a
 * sound. The offer buttons stay null until rollOffers assigns them, and draw and update skip null
 * buttons.
 */
package app.screen;

import app.entity.*;
import app.game.*;
import app.game2.*;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.*;

/**
 * Shop strip with three weapon offers and two upgrade offers. Slot order 0-2 for weapons and 3-4
 * for upgrades is shared by unlocked[], the index passed to the slot view, and the label and touch
 * checks.
 */
public final class WeaponShopScreen extends Actor2
{
	/**
	 * One flag per offer slot, indexed 0-2 for the weapons and 3-4 for the upgrades. A slot whose
	 * flag is true is neither drawn nor touchable. rollOffers clears all five flags.
	 */
	public static boolean[] unlocked;

	/**
	 * Shared panel that shows the touched offer. It follows this strip through setPosition.
	 */
	public static ItemDetailPanel detailPanel;

	/**
	 * Static references to markers owned by the weaponSlots lanes. setCenter on one of them moves
	 * that lane's own marker.
	 */
	private static DragHandle firstWeaponButton;
	private static DragHandle secondWeaponButton;
	private static DragHandle thirdWeaponButton;
	private static DragHandle firstUpgradeButton;
	private static DragHandle secondUpgradeButton;

	/**
	 * Pool of 19 weapon lanes. Ladder entries index into it from 1, so entry n selects
	 * weaponSlots[n - 1].
	 */
	private Lane[] weaponSlots;
	/**
	 * Pool of 23 upgrade items. Ladder entries index into it from 1, as for weaponSlots.
	 */
	private ItemBase[] upgradeSlots;
	/**
	 * Random cut point for the current weighted draw. Only rollOffers uses it, between its two
	 * passes.
	 */
	private int pickThreshold;
	/**
	 * Running total of weights, reused by every pass in rollOffers. Each pass resets it to zero
	 * first.
	 */
	private int weightSum;

	/**
	 * Weapon data that goes with each weapon button. draw and update read it only while the
	 * matching button is non-null.
	 */
	private WeaponBase firstWeaponData;
	private WeaponBase secondWeaponData;
	private WeaponBase thirdWeaponData;

	private ItemBase firstUpgradeData;
	private ItemBase secondUpgradeData;

	/**
	 * The strip is drawn in two layers. bottomPanel goes behind the offer buttons and topPanel
	 * over them.
	 */
	private Quad topPanel;
	private Quad bottomPanel;

	private FontRenderer font;
	private StringBuilder labelBuffer;

	/**
	 * Assigns the static detailPanel and unlocked through this, so building another instance
	 * replaces them for every instance.
	 */
	public WeaponShopScreen()
	{
		this.reset();

		// stock background
		this.topPanel = new Quad(ServiceRegistry.shopVipFrontTexture, 0.0f, 0.0f, 512.0f, 154.0f);
		this.topPanel.setAnchor(256.0f, 154.0f);

		this.bottomPanel = new Quad(ServiceRegistry.shopVipBackTexture, 0.0f, 0.0f, 512.0f, 154.0f);
		this.bottomPanel.setAnchor(256.0f, 154.0f);

		this.font = ServiceRegistry.fontWhite;
		// This initial text is never shown, because each draw call clears the buffer before
		// appending a label.
		this.labelBuffer = new StringBuilder("priceWeapons");

		// Writes a static field through this, so a second instance replaces the panel and the
		// flags that earlier instances also use.
		this.detailPanel = new ItemDetailPanel();
		this.unlocked = new boolean[5];
		for (int i = 0; i < 5; ++i)
		{
			this.unlocked[i] = false;
		}

		// Both pools must exist before rollOffers indexes them through the ladders.
		this.createWeaponSlots();
		this.createUpgradeSlots();
	}

	private void createWeaponSlots()
	{
		int i;

		// stock weapons
		this.weaponSlots = new Lane[19];

		// Each Lane pairs a weapon with its marker button. rollOffers reads requirements, weight,
		// amount and price through getWeapon, and reads the button through getMarker.
		this.weaponSlots[0] = new Lane(new BroomWeapon(), 0);
		this.weaponSlots[1] = new Lane(new CactusItem(), 0);
		this.weaponSlots[2] = new Lane(new FirexCard(), 0);
		this.weaponSlots[3] = new Lane(new HammerItem(), 0);
		this.weaponSlots[4] = new Lane(new UmbrellaWeapon(), 0);
		this.weaponSlots[5] = new Lane(new FishItem(), 0);
		this.weaponSlots[6] = new Lane(new MaceWeapon(), 0);
		this.weaponSlots[7] = new Lane(new BearDollCard(), 0);
		this.weaponSlots[8] = new Lane(new BatWeapon(), 0);
		this.weaponSlots[9] = new Lane(new CatStickItem(), 0);
		this.weaponSlots[10] = new Lane(new BottleItem(), 0);
		this.weaponSlots[11] = new Lane(new BranchWeapon(), 0);
		this.weaponSlots[12] = new Lane(new BunnyItem(), 0);
		this.weaponSlots[13] = new Lane(new LollipopItem(), 0);
		this.weaponSlots[14] = new Lane(new StarfishItem(), 0);
		this.weaponSlots[15] = new Lane(new StickCard(), 0);
		this.weaponSlots[16] = new Lane(new WarHammerCard(), 0);
		this.weaponSlots[17] = new Lane(new MagicPinkCard(), 0);
		this.weaponSlots[18] = new Lane(new PinwheelItem(), 0);

		// Every marker gets the same scale, rotation and width, so all weapon buttons look the
		// same wherever they are placed.
		for (i = 0; i < 19; ++i)
		{
			this.weaponSlots[i].getMarker().setBaseScale(0.6f);
			this.weaponSlots[i].getMarker().setRotation(-1.33f);
			this.weaponSlots[i].getMarker().setWidth(1.4f);
		}
	}

	private void createUpgradeSlots()
	{
		int i;

		// stock upgrades
		this.upgradeSlots = new ItemBase[23];

		// Only getEffect, getUnlockScore, getWeight and getCost are read from these items here.
		this.upgradeSlots[0] = new CloverItem();
		this.upgradeSlots[1] = new ShieldItem();
		this.upgradeSlots[2] = new GumItem();
		this.upgradeSlots[3] = new RocketItem();
		this.upgradeSlots[4] = new PlaneItem();
		this.upgradeSlots[5] = new ThunderCard();
		this.upgradeSlots[6] = new RedShieldItem();
		this.upgradeSlots[7] = new BluesShieldCard();
		this.upgradeSlots[8] = new BlackShieldItem();
		this.upgradeSlots[9] = new GoldCloverCard();
		this.upgradeSlots[10] = new GiftCard();
		this.upgradeSlots[11] = new DumplingCard();
		this.upgradeSlots[12] = new CrystalCard();
		this.upgradeSlots[13] = new ChocolateGift();
		this.upgradeSlots[14] = new ShawlItem();
		this.upgradeSlots[15] = new RoastCard();
		this.upgradeSlots[16] = new TicketGift();
		this.upgradeSlots[17] = new FirecrackerCard();
		this.upgradeSlots[18] = new FuCard();
		this.upgradeSlots[19] = new RedRoseCard();
		this.upgradeSlots[20] = new RoseItem();
		this.upgradeSlots[21] = new BlueLoverItem();
		this.upgradeSlots[22] = new BlueLoversCard();

		for (i = 0; i < 23; ++i)
		{
			this.upgradeSlots[i].getEffect().setBaseScale(0.5f);
		}
	}

	/**
	 * Makes three weighted draws for the weapon slots and two for the upgrade slots. Each draw
	 * runs two passes: the first sums the weights of eligible entries, and the second adds them
	 * again until the running total reaches a random threshold. An entry already picked is
	 * excluded from later draws by comparing button identity, so the offers in one roll are
	 * distinct. If no entry is eligible, the draw assigns nothing and its button stays null.
	 */
	public final void rollOffers()
	{
		int i;
		// Track 2 uses ladders B and F, track 3 uses C and G, and track 4 uses D and H. Track 1
		// and any other value fall back to A and E.
		int[] weaponLadder;
		int[] upgradeLadder;

		// select weapon/upgrade arrays by stages
		if (GameManager.getSelectedTrack() != 1)
		{
			if (GameManager.getSelectedTrack() == 2)
			{
				weaponLadder = GameConstants.ladderB;
				upgradeLadder = GameConstants.ladderF;
			}
			else if (GameManager.getSelectedTrack() == 3)
			{
				weaponLadder = GameConstants.ladderC;
				upgradeLadder = GameConstants.ladderG;
			}
			else if (GameManager.getSelectedTrack() == 4)
			{
				weaponLadder = GameConstants.ladderD;
				upgradeLadder = GameConstants.ladderH;
			}
			else
			{
				weaponLadder = GameConstants.ladderA;
				upgradeLadder = GameConstants.ladderE;
			}
		}
		else
		{
			weaponLadder = GameConstants.ladderA;
			upgradeLadder = GameConstants.ladderE;
		}

		// A new roll makes every slot visible and touchable again.
		for (i = 0; i < 5; ++i)
		{
			this.unlocked[i] = false;
		}

		// select random unique weapons
		WeaponShopScreen.firstWeaponButton = null;
		// These are cleared so that a draw which finds no eligible entry leaves null, not the
		// previous roll's button.
		WeaponShopScreen.secondWeaponButton = null;
		WeaponShopScreen.thirdWeaponButton = null;

		// pick second weapon based on weight and player progress
		this.weightSum = 0;
		// Sums the weights of ladder entries whose unlock level and player level requirements are
		// both met. The draw is made for the middle slot first, with no exclusions.
		for (i = 0; i < weaponLadder.length; ++i)
		{
			if (GameManager.getProgress().getUnlockLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel() && GameManager.getProgress().getLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredLevel())
			{
				this.weightSum += weaponSlots[weaponLadder[i] - 1].getWeapon().getWeight();
			}
		}

		// The threshold is drawn against the total of eligible weights just computed. The pass
		// below must apply the same eligibility test, or the running total would not line up with
		// this range.
		this.pickThreshold = Engine.randomInt(0, this.weightSum);
		this.weightSum = 0;
		for (i = 0; i < weaponLadder.length; ++i)
		{
			if (GameManager.getProgress().getUnlockLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()
				&& GameManager.getProgress().getLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredLevel())
			{
				this.weightSum += weaponSlots[weaponLadder[i] - 1].getWeapon().getWeight();
				// This picks the first eligible entry whose running total reaches the threshold.
				// With eligible weights 5, 3 and 2 and a threshold of 6, the totals are 5 and then
				// 8, so the second entry is chosen. Heavier entries cover more threshold values,
				// so they are chosen more often.
				if (this.weightSum >= this.pickThreshold)
				{
					WeaponShopScreen.secondWeaponButton = weaponSlots[weaponLadder[i] - 1].getMarker();
					this.secondWeaponData = weaponSlots[weaponLadder[i] - 1].getWeapon();
					break;
				}
			}
		}

		// pick first weapon based on weight and player progress
		this.weightSum = 0;
		// The sum leaves out the marker already chosen for the middle slot. If a ladder lists the
		// same slot twice, both copies are left out, because the test compares marker identity.
		for (i = 0; i < weaponLadder.length; ++i)
		{
			// The exclusion test must match the one in the selecting pass below, or the total and
			// the walk would cover different entries.
			if (GameManager.getProgress().getUnlockLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()
				&& weaponSlots[weaponLadder[i] - 1].getMarker() != WeaponShopScreen.secondWeaponButton
				&& GameManager.getProgress().getLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredLevel())
			{
				this.weightSum += weaponSlots[weaponLadder[i] - 1].getWeapon().getWeight();
			}
		}
		this.pickThreshold = Engine.randomInt(0, this.weightSum);

		this.weightSum = 0;
		for (i = 0; i < weaponLadder.length; ++i)
		{
			if (GameManager.getProgress().getUnlockLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()
				&& weaponSlots[weaponLadder[i] - 1].getMarker() != WeaponShopScreen.secondWeaponButton
				&& GameManager.getProgress().getLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredLevel())
			{
				this.weightSum += weaponSlots[weaponLadder[i] - 1].getWeapon().getWeight();
				if (this.weightSum >= this.pickThreshold)
				{
					WeaponShopScreen.firstWeaponButton = weaponSlots[weaponLadder[i] - 1].getMarker();
					this.firstWeaponData = weaponSlots[weaponLadder[i] - 1].getWeapon();
					break;
				}
			}
		}

		// pick third weapon based on weight and player progress
		this.weightSum = 0;
		// The third draw leaves out both earlier picks. Once fewer than three distinct entries are
		// eligible, it finds nothing and thirdWeaponButton stays null.
		for (i = 0; i < weaponLadder.length; ++i)
		{
			if (GameManager.getProgress().getUnlockLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()
				&& weaponSlots[weaponLadder[i] - 1].getMarker() != WeaponShopScreen.secondWeaponButton
				&& weaponSlots[weaponLadder[i] - 1].getMarker() != WeaponShopScreen.firstWeaponButton
				&& GameManager.getProgress().getLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredLevel())
			{
				this.weightSum += weaponSlots[weaponLadder[i] - 1].getWeapon().getWeight();
			}
		}
		this.pickThreshold = Engine.randomInt(0, this.weightSum);

		this.weightSum = 0;
		for (i = 0; i < weaponLadder.length; ++i)
		{
			if (GameManager.getProgress().getUnlockLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredUnlockLevel()
				&& weaponSlots[weaponLadder[i] - 1].getMarker() != WeaponShopScreen.secondWeaponButton
				&& weaponSlots[weaponLadder[i] - 1].getMarker() != WeaponShopScreen.firstWeaponButton
				&& GameManager.getProgress().getLevel() >= weaponSlots[weaponLadder[i] - 1].getWeapon().getRequiredLevel())
			{
				this.weightSum += weaponSlots[weaponLadder[i] - 1].getWeapon().getWeight();
				if (this.weightSum >= this.pickThreshold)
				{
					WeaponShopScreen.thirdWeaponButton = weaponSlots[weaponLadder[i] - 1].getMarker();
					this.thirdWeaponData = weaponSlots[weaponLadder[i] - 1].getWeapon();
					break;
				}
			}
		}

		// position weapons
		if (WeaponShopScreen.firstWeaponButton != null)
		{
			// The three weapon buttons sit at x offsets 56, 119 and 181 from the strip, at a fixed
			// y of -50. Their y does not follow posY.
			WeaponShopScreen.firstWeaponButton.setCenter(this.posX + 56.0f, -50.0f);
		}
		if (WeaponShopScreen.secondWeaponButton != null)
		{
			WeaponShopScreen.secondWeaponButton.setCenter(this.posX + 119.0f, -50.0f);
		}
		if (WeaponShopScreen.thirdWeaponButton != null)
		{
			WeaponShopScreen.thirdWeaponButton.setCenter(this.posX + 181.0f, -50.0f);
		}

		// select random unique upgrades
		WeaponShopScreen.firstUpgradeButton = null;
		// Upgrades use the same two-pass weighted draw as the weapons.
		WeaponShopScreen.secondUpgradeButton = null;

		// pick first upgrade based on weight and player progress
		this.weightSum = 0;
		for (i = 0; i < upgradeLadder.length; ++i)
		{
			// Upgrade eligibility checks only the unlock level against getUnlockScore. There is no
			// player-level test.
			if (GameManager.getProgress().getUnlockLevel() >= this.upgradeSlots[upgradeLadder[i] - 1].getUnlockScore())
			{
				this.weightSum += this.upgradeSlots[upgradeLadder[i] - 1].getWeight();
			}
		}

		this.pickThreshold = Engine.randomInt(0, this.weightSum);

		this.weightSum = 0;
		for (i = 0; i < upgradeLadder.length; ++i)
		{
			if (GameManager.getProgress().getUnlockLevel() >= this.upgradeSlots[upgradeLadder[i] - 1].getUnlockScore())
			{
				this.weightSum += this.upgradeSlots[upgradeLadder[i] - 1].getWeight();
				if (this.weightSum >= this.pickThreshold)
				{
					WeaponShopScreen.firstUpgradeButton = this.upgradeSlots[upgradeLadder[i] - 1].getEffect();
					this.firstUpgradeData = this.upgradeSlots[upgradeLadder[i] - 1];
					break;
				}
			}
		}

		// pick second upgrade based on weight and player progress
		this.weightSum = 0;
		for (i = 0; i < upgradeLadder.length; ++i)
		{
			// Leaves out the first upgrade by identity of its effect button, so the two upgrade
			// offers differ.
			if (GameManager.getProgress().getUnlockLevel() >= this.upgradeSlots[upgradeLadder[i] - 1].getUnlockScore() && this.upgradeSlots[upgradeLadder[i] - 1].getEffect() != WeaponShopScreen.firstUpgradeButton)
			{
				this.weightSum += this.upgradeSlots[upgradeLadder[i] - 1].getWeight();
			}
		}

		this.pickThreshold = Engine.randomInt(0, this.weightSum);

		this.weightSum = 0;
		for (i = 0; i < upgradeLadder.length; ++i)
		{
			if (GameManager.getProgress().getUnlockLevel() >= this.upgradeSlots[upgradeLadder[i] - 1].getUnlockScore() && this.upgradeSlots[upgradeLadder[i] - 1].getEffect() != WeaponShopScreen.firstUpgradeButton)
			{
				this.weightSum += this.upgradeSlots[upgradeLadder[i] - 1].getWeight();
				if (this.weightSum >= this.pickThreshold)
				{
					WeaponShopScreen.secondUpgradeButton = this.upgradeSlots[upgradeLadder[i] - 1].getEffect();
					this.secondUpgradeData = this.upgradeSlots[upgradeLadder[i] - 1];
					break;
				}
			}
		}

		// position upgrades
		if (WeaponShopScreen.firstUpgradeButton != null)
		{
			// The upgrade buttons are placed at x offsets 280 and 342, on the same fixed y as the
			// weapons.
			WeaponShopScreen.firstUpgradeButton.setCenter(this.posX + 280.0f, -50.0f);
		}

		if (WeaponShopScreen.secondUpgradeButton != null)
		{
			WeaponShopScreen.secondUpgradeButton.setCenter(this.posX + 342.0f, -50.0f);
		}
	}

	@Override
	public final void setPosition(float x, float y)
	{
		this.posX = x;
		this.posY = y;

		// Keeps the detail panel 15 units left of the strip, so moving the strip moves the panel
		// with it.
		WeaponShopScreen.detailPanel.setPosition(x - 15.0f, y);
	}

	@Override
	public final void draw()
	{
		// Everything here runs only while hidden is false; update uses the same guard.
		if (!this.hidden)
		{
			// The bottom panel is drawn before the buttons, and topPanel after them, so the
			// buttons appear between the two layers.
			this.bottomPanel.setPositionScaled(this.posX + 200.0f, 1.0f, 0.72f);
			if (WeaponShopScreen.firstWeaponButton != null && !unlocked[0])
			{
				WeaponShopScreen.firstWeaponButton.animate();
			}
			if (WeaponShopScreen.secondWeaponButton != null && !unlocked[1])
			{
				WeaponShopScreen.secondWeaponButton.animate();
			}
			if (WeaponShopScreen.thirdWeaponButton != null && !unlocked[2])
			{
				WeaponShopScreen.thirdWeaponButton.animate();
			}
			if (WeaponShopScreen.firstUpgradeButton != null && !unlocked[3])
			{
				WeaponShopScreen.firstUpgradeButton.animate();
			}
			if (WeaponShopScreen.secondUpgradeButton != null && !unlocked[4])
			{
				WeaponShopScreen.secondUpgradeButton.animate();
			}

			this.topPanel.setPositionScaled(this.posX + 200.0f, 1.0f, 0.72f);

			if (WeaponShopScreen.firstWeaponButton != null && !unlocked[0])
			{
				this.labelBuffer.setLength(0);

				// Amounts up to 99 print as a number, for example 5 gives "x5". Larger amounts
				// print the fixed text "xOO".
				if (this.firstWeaponData.getAmount() <= 99)
				{
					this.labelBuffer.append("x" + this.firstWeaponData.getAmount());
				}
				else
				{
					// The amount label uses dark grey at a small scale. The price label below sets
					// its own colour and scale.
					this.labelBuffer.append("xOO");
				}
				this.font.setScale(0.16f);
				this.font.setSpacing(-29.0f);
				this.font.setRgba(50, 50, 50, 255);
				this.font.drawText(WeaponShopScreen.firstWeaponButton.getCenterX() - 20.0f, WeaponShopScreen.firstWeaponButton.getCenterY() + 9.0f, this.labelBuffer);

				this.labelBuffer.setLength(0);
				// The price is getPrice plus "G", for example "300G". It turns red when gold is
				// below the price, the same test update uses to choose the purchase sound.
				this.labelBuffer.append(this.firstWeaponData.getPrice() + "G");

				if (GameManager.getProgress().getGold() < this.firstWeaponData.getPrice())
				{
					this.font.setRgba(255, 0, 0, 255);
				}
				else
				{
					this.font.setRgba(100, 100, 100, 255);
				}

				this.font.setScale(0.22f);
				this.font.setSpacing(-28.0f);
				this.font.drawAligned(WeaponShopScreen.firstWeaponButton.getCenterX() - 5.0f, WeaponShopScreen.firstWeaponButton.getCenterY() + 33.0f, 2, this.labelBuffer);
			}

			if (WeaponShopScreen.secondWeaponButton != null && !unlocked[1])
			{
				this.labelBuffer.setLength(0);

				if (this.secondWeaponData.getAmount() <= 99)
				{
					this.labelBuffer.append("x" + this.secondWeaponData.getAmount());
				}
				else
				{
					this.labelBuffer.append("xOO");
				}
				this.font.setScale(0.16f);
				this.font.setSpacing(-29.0f);
				this.font.setRgba(50, 50, 50, 255);
				this.font.drawText(WeaponShopScreen.secondWeaponButton.getCenterX() - 20.0f, WeaponShopScreen.secondWeaponButton.getCenterY() + 9.0f, this.labelBuffer);

				this.labelBuffer.setLength(0);
				this.labelBuffer.append(this.secondWeaponData.getPrice() + "G");

				if (GameManager.getProgress().getGold() < this.secondWeaponData.getPrice())
				{
					this.font.setRgba(255, 0, 0, 255);
				}
				else
				{
					this.font.setRgba(100, 100, 100, 255);
				}

				this.font.setScale(0.22f);
				this.font.setSpacing(-28.0f);
				this.font.drawAligned(WeaponShopScreen.secondWeaponButton.getCenterX() - 5.0f, WeaponShopScreen.secondWeaponButton.getCenterY() + 33.0f, 2, this.labelBuffer);
			}

			if (WeaponShopScreen.thirdWeaponButton != null && !unlocked[2])
			{
				this.labelBuffer.setLength(0);

				if (this.thirdWeaponData.getAmount() <= 99)
				{
					this.labelBuffer.append("x" + this.thirdWeaponData.getAmount());
				}
				else
				{
					this.labelBuffer.append("xOO");
				}
				this.font.setScale(0.16f);
				this.font.setSpacing(-29.0f);
				this.font.setRgba(50, 50, 50, 255);
				this.font.drawText(WeaponShopScreen.thirdWeaponButton.getCenterX() - 20.0f, WeaponShopScreen.thirdWeaponButton.getCenterY() + 9.0f, this.labelBuffer);

				this.labelBuffer.setLength(0);
				this.labelBuffer.append(this.thirdWeaponData.getPrice() + "G");

				if (GameManager.getProgress().getGold() < this.thirdWeaponData.getPrice())
				{
					this.font.setRgba(255, 0, 0, 255);
				}
				else
				{
					this.font.setRgba(100, 100, 100, 255);
				}

				this.font.setScale(0.22f);
				this.font.setSpacing(-28.0f);
				this.font.drawAligned(WeaponShopScreen.thirdWeaponButton.getCenterX() - 5.0f, WeaponShopScreen.thirdWeaponButton.getCenterY() + 33.0f, 2, this.labelBuffer);
			}

			// Upgrade slots show only a cost label, with no amount line. The cost turns red on the
			// same gold test as the weapon prices.
			if (WeaponShopScreen.firstUpgradeButton != null && !unlocked[3])
			{
				this.labelBuffer.setLength(0);
				this.labelBuffer.append(this.firstUpgradeData.getCost() + "G");

				if (GameManager.getProgress().getGold() < this.firstUpgradeData.getCost())
				{
					this.font.setRgba(255, 0, 0, 255);
				}
				else
				{
					this.font.setRgba(100, 100, 100, 255);
				}

				this.font.setScale(0.22f);
				this.font.setSpacing(-28.0f);
				this.font.drawAligned(WeaponShopScreen.firstUpgradeButton.getCenterX() - 5.0f, WeaponShopScreen.firstUpgradeButton.getCenterY() + 33.0f, 2, this.labelBuffer);
			}

			if (WeaponShopScreen.secondUpgradeButton != null && !unlocked[4])
			{
				this.labelBuffer.setLength(0);
				this.labelBuffer.append(this.secondUpgradeData.getCost() + "G");

				if (GameManager.getProgress().getGold() < this.secondUpgradeData.getCost())
				{
					this.font.setRgba(255, 0, 0, 255);
				}
				else
				{
					this.font.setRgba(100, 100, 100, 255);
				}

				this.font.setScale(0.22f);
				this.font.setSpacing(-28.0f);
				this.font.drawAligned(WeaponShopScreen.secondUpgradeButton.getCenterX() - 5.0f, WeaponShopScreen.secondUpgradeButton.getCenterY() + 33.0f, 2, this.labelBuffer);
			}

			// The panel is drawn last, so it appears over the strip and the labels.
			WeaponShopScreen.detailPanel.draw();
		}
	}

	@Override
	public final void update()
	{
		if (!this.hidden)
		{
			// Each slot is tested on its own. The index passed to the slot view is the slot's 0-4 index
			// in unlocked[].
			if (WeaponShopScreen.firstWeaponButton != null && !unlocked[0] && WeaponShopScreen.firstWeaponButton.handleTouch())
			{
				// The shared marker is shown 15 units above the touched button's center.
				MenuScreen.marker.setHidden(false);

				MenuScreen.marker.setPosition(WeaponShopScreen.firstWeaponButton.getCenterX(), WeaponShopScreen.firstWeaponButton.getCenterY() - 15.0f);
				// Passes the slot index, 0-2 here for the weapons, along with the weapon. The
				// upgrade slots call setSkill with index 3 or 4 instead.
				WeaponShopScreen.detailPanel.setItemWithSlot(this.firstWeaponData, 0);

				// This is the opposite of the red-price test in draw. When the price label is not
				// red, the introduction sound plays, and otherwise the not-enough sound plays.
				if (GameManager.getProgress().getGold() >= this.firstWeaponData.getPrice())
				{
					Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
				}
				else
				{
					Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}
			}

			if (WeaponShopScreen.secondWeaponButton != null && !unlocked[1] && WeaponShopScreen.secondWeaponButton.handleTouch())
			{
				MenuScreen.marker.setHidden(false);

				MenuScreen.marker.setPosition(WeaponShopScreen.secondWeaponButton.getCenterX(), WeaponShopScreen.secondWeaponButton.getCenterY() - 15.0f);
				WeaponShopScreen.detailPanel.setItemWithSlot(this.secondWeaponData, 1);

				if (GameManager.getProgress().getGold() >= this.secondWeaponData.getPrice())
				{
					Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
				}
				else
				{
					Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}
			}

			if (WeaponShopScreen.thirdWeaponButton != null && !unlocked[2] && WeaponShopScreen.thirdWeaponButton.handleTouch())
			{
				MenuScreen.marker.setHidden(false);

				MenuScreen.marker.setPosition(WeaponShopScreen.thirdWeaponButton.getCenterX(), WeaponShopScreen.thirdWeaponButton.getCenterY() - 15.0f);
				WeaponShopScreen.detailPanel.setItemWithSlot(this.thirdWeaponData, 2);

				if (GameManager.getProgress().getGold() >= this.thirdWeaponData.getPrice())
				{
					Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
				}
				else
				{
					Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}
			}

			// The slot checks do not exclude one another. If more than one reports a touch in the
			// same frame, the last one checked decides what the detail panel holds.
			if (WeaponShopScreen.firstUpgradeButton != null && !unlocked[3] && WeaponShopScreen.firstUpgradeButton.handleTouch())
			{
				MenuScreen.marker.setHidden(false);

				MenuScreen.marker.setPosition(WeaponShopScreen.firstUpgradeButton.getCenterX(), WeaponShopScreen.firstUpgradeButton.getCenterY() - 15.0f);
				WeaponShopScreen.detailPanel.setSkill(this.firstUpgradeData, 3);

				if (GameManager.getProgress().getGold() >= this.firstUpgradeData.getCost())
				{
					Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
				}
				else
				{
					Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}
			}

			if (WeaponShopScreen.secondUpgradeButton != null && !unlocked[4] && WeaponShopScreen.secondUpgradeButton.handleTouch())
			{
				MenuScreen.marker.setHidden(false);

				MenuScreen.marker.setPosition(WeaponShopScreen.secondUpgradeButton.getCenterX(), WeaponShopScreen.secondUpgradeButton.getCenterY() - 15.0f);
				WeaponShopScreen.detailPanel.setSkill(this.secondUpgradeData, 4);

				if (GameManager.getProgress().getGold() >= this.secondUpgradeData.getCost())
				{
					Engine.playSound(ServiceRegistry.hakuIntroduction, Config.soundVolume);
				}
				else
				{
					Engine.playSound(ServiceRegistry.hakuNotEnough, Config.soundVolume);
				}
			}

			// The detail panel is updated every frame while the strip is shown, whether or not an
			// offer was touched.
			WeaponShopScreen.detailPanel.update();
		}
	}
}
