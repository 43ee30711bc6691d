/*
 * Builds a table of 20 lanes, each pairing an item or weapon entity with the matching entry of the
 * saved progress's last-numbers array. Each marker gets the same scale, tilt and width. The table
 * is stored in a static field, so building a new screen replaces it and getItems returns the lanes
 * of the latest instance, or null before any is built. draw places only a small shop icon at half
 * scale.
 */
package app.screen;

import app.entity.BatWeapon;
import app.entity.BearDollCard;
import app.entity.BottleItem;
import app.entity.BranchWeapon;
import app.entity.BreadCard;
import app.entity.BroomWeapon;
import app.entity.BunnyItem;
import app.entity.CactusItem;
import app.entity.CatStickItem;
import app.entity.FirexCard;
import app.entity.FishItem;
import app.entity.HammerItem;
import app.entity.LollipopItem;
import app.entity.MaceWeapon;
import app.entity.MagicPinkCard;
import app.entity.PinwheelItem;
import app.entity.StarfishItem;
import app.entity.StickCard;
import app.entity.UmbrellaWeapon;
import app.entity.WarHammerCard;
import app.game.Actor2;
import app.game.Lane;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

public final class ItemMenuScreen extends Actor2 {

	private Quad icon;
	static Lane[] items;
	int selected;
	public ItemMenuScreen() {
		reset();
		icon = new Quad(ServiceRegistry.shopButtonIcon, 0, 0, 32, 32);
		icon.setAnchor(16, 16);

		selected = 1;
		// Twenty slots in a fixed order. The loop below assumes every slot is filled.
		items = new Lane[20];

		// The lane index and the getLastNumbers index must match, so that array needs at least 20
		// entries or these lines throw ArrayIndexOutOfBoundsException.
		items[0] = new Lane(new BreadCard(), GameManager.getProgress().getLastNumbers()[0]);
		items[1] = new Lane(new BroomWeapon(), GameManager.getProgress().getLastNumbers()[1]);
		items[2] = new Lane(new CactusItem(), GameManager.getProgress().getLastNumbers()[2]);
		items[3] = new Lane(new FirexCard(), GameManager.getProgress().getLastNumbers()[3]);
		items[4] = new Lane(new HammerItem(), GameManager.getProgress().getLastNumbers()[4]);
		items[5] = new Lane(new UmbrellaWeapon(), GameManager.getProgress().getLastNumbers()[5]);
		items[6] = new Lane(new FishItem(), GameManager.getProgress().getLastNumbers()[6]);
		items[7] = new Lane(new MaceWeapon(), GameManager.getProgress().getLastNumbers()[7]);
		items[8] = new Lane(new BearDollCard(), GameManager.getProgress().getLastNumbers()[8]);
		items[9] = new Lane(new BatWeapon(), GameManager.getProgress().getLastNumbers()[9]);
		items[10] = new Lane(new CatStickItem(), GameManager.getProgress().getLastNumbers()[10]);
		items[11] = new Lane(new BottleItem(), GameManager.getProgress().getLastNumbers()[11]);
		items[12] = new Lane(new BranchWeapon(), GameManager.getProgress().getLastNumbers()[12]);
		items[13] = new Lane(new BunnyItem(), GameManager.getProgress().getLastNumbers()[13]);
		items[14] = new Lane(new LollipopItem(), GameManager.getProgress().getLastNumbers()[14]);
		items[15] = new Lane(new StarfishItem(), GameManager.getProgress().getLastNumbers()[15]);
		items[16] = new Lane(new StickCard(), GameManager.getProgress().getLastNumbers()[16]);
		items[17] = new Lane(new WarHammerCard(), GameManager.getProgress().getLastNumbers()[17]);
		items[18] = new Lane(new MagicPinkCard(), GameManager.getProgress().getLastNumbers()[18]);
		items[19] = new Lane(new PinwheelItem(), GameManager.getProgress().getLastNumbers()[19]);

		// Every marker gets a 0.6 scale, a -1.5 tilt and a hit box 1.5 times its width.
		for (int i = 0; i < 20; i++) {
			items[i].getMarker().setBaseScale(0.6f);
			items[i].getMarker().setRotation(-1.5f);
			items[i].getMarker().setWidth(1.5f);
		}
	}
	
	/**
	 * Returns the shared array itself, so a change made to a lane through it is seen by every
	 * caller.
	 */
	public static Lane[] getItems(){
		return items;
	}

	@Override
	public final void draw() {
		if (!hidden) {
			icon.setPositionScaled( posX, posY, 0.5f);
		}
	}

	@Override
	public final void update() {
	}
}
