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

/**
 * Pairs each of the 20 items with the inventory entry at the same index. The order here must match
 * the inventory's indexing, and the inventory needs at least 20 entries.
 */
public final class ItemMenuScreen extends Actor2 {

	private Quad icon;
	/**
	 * Static, so each construction replaces the array that getItems hands out.
	 */
	static Lane[] items;
	int selected;
	public ItemMenuScreen() {
		reset();
		icon = new Quad(ServiceRegistry.itemIconTexture, 0, 0, 32, 32);
		icon.setAnchor(16, 16);

		selected = 1;
		items = new Lane[20];

		items[0] = new Lane(new BreadCard(), GameManager.getProgress().getInventory()[0]);
		items[1] = new Lane(new BroomWeapon(), GameManager.getProgress().getInventory()[1]);
		items[2] = new Lane(new CactusItem(), GameManager.getProgress().getInventory()[2]);
		items[3] = new Lane(new FirexCard(), GameManager.getProgress().getInventory()[3]);
		items[4] = new Lane(new HammerItem(), GameManager.getProgress().getInventory()[4]);
		items[5] = new Lane(new UmbrellaWeapon(), GameManager.getProgress().getInventory()[5]);
		items[6] = new Lane(new FishItem(), GameManager.getProgress().getInventory()[6]);
		items[7] = new Lane(new MaceWeapon(), GameManager.getProgress().getInventory()[7]);
		items[8] = new Lane(new BearDollCard(), GameManager.getProgress().getInventory()[8]);
		items[9] = new Lane(new BatWeapon(), GameManager.getProgress().getInventory()[9]);
		items[10] = new Lane(new CatStickItem(), GameManager.getProgress().getInventory()[10]);
		items[11] = new Lane(new BottleItem(), GameManager.getProgress().getInventory()[11]);
		items[12] = new Lane(new BranchWeapon(), GameManager.getProgress().getInventory()[12]);
		items[13] = new Lane(new BunnyItem(), GameManager.getProgress().getInventory()[13]);
		items[14] = new Lane(new LollipopItem(), GameManager.getProgress().getInventory()[14]);
		items[15] = new Lane(new StarfishItem(), GameManager.getProgress().getInventory()[15]);
		items[16] = new Lane(new StickCard(), GameManager.getProgress().getInventory()[16]);
		items[17] = new Lane(new WarHammerCard(), GameManager.getProgress().getInventory()[17]);
		items[18] = new Lane(new MagicPinkCard(), GameManager.getProgress().getInventory()[18]);
		items[19] = new Lane(new PinwheelItem(), GameManager.getProgress().getInventory()[19]);

		// Every marker gets the same 0.6 scale and a rotation range of -1.5 to 1.5.
		for (int i = 0; i < 20; i++) {
			items[i].getMarker().setScale(0.6f);
			items[i].getMarker().setMinRotation(-1.5f);
			items[i].getMarker().setMaxRotation(1.5f);
		}
	}
	
	/**
	 * Returns null until an ItemMenuScreen has been built.
	 */
	public static Lane[] getItems(){
		return items;
	}

	@Override
	public final void update() {
		if (!visible) {
			// The 32x32 icon is drawn at half scale.
			icon.setPositionScaled( posX, posY, 0.5f);
		}
	}

	@Override
	public final void draw() {
	}
}
