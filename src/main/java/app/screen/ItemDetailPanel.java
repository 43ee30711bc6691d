/*
 * Shows a weapon or skill on a dialogue panel and lets the player buy it with gold. setItem,
 * setItemWithSlot or setSkill open the panel: they unhide it, set pending and choose mode 1 or 2.
 * close() and cancelConfirm() clear those flags again. Each update() compares gold with the price
 * to set confirmed. When confirmed and pending both hold and the button reports a touch, the
 * purchase is applied: item counts and equipment in mode 1, TouchInput fields in mode 2, then the
 * gold deduction and a sound. draw() renders the text for the current mode and animates the button
 * only while a touch would be accepted.
 */
package app.screen;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import app.game.Actor2;
import app.game.TouchInput;
import app.entity.ItemBase;
import app.entity.WeaponBase;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Quad;

/**
 * Shows a weapon (mode 1) or a skill (mode 2) with a confirm button that buys it. It is active
 * while hidden is false, and mode 0 shows no text.
 */
public final class ItemDetailPanel extends Actor2 {
    private Quad panel;
    private DragHandle confirmButton;
    private FontRenderer title;
    private StringBuilder text;
    /**
     * Recomputed on every update() from the current gold, so it follows gold changes made
     * elsewhere while the panel is open.
     */
    private boolean confirmed;
    /**
     * Set by the three opening methods and cleared by close() and cancelConfirm(); no purchase
     * happens unless both this and confirmed are true.
     */
    private boolean pending;
    /**
     * Chooses which pair of shop flag array and marker a slotted purchase updates; only the
     * constructors set it.
     */
    private boolean altMode;
    /**
     * Read only in mode 1, so an opening method must set it before the panel is shown in that
     * mode.
     */
    private WeaponBase item;
    /**
     * Read only in mode 2, set together with the mode by setSkill().
     */
    private ItemBase skill;
    /**
     * 0 means nothing is shown or bought, 1 means a weapon in item and 2 means a skill in skill.
     */
    private int mode;
    /**
     * -1 means no shop slot. Any other value is used as an index into the shop flag array on
     * purchase, and it also makes the panel hide itself afterwards.
     */
    private int slot;

    /**
     * This constructor sets altMode. Purchases with a slot then mark WeaponShopScreen.unlocked and
     * hide MenuScreen.marker.
     */
    public ItemDetailPanel() {
		this.reset();

		this.panel = new Quad(ServiceRegistry.dialogueShopTexture, 0.0F, 0.0F,
				256.0F, 128.0F);

        this.title = ServiceRegistry.fontWhiteSmall;
        this.text = new StringBuilder("dialogue speaking");

		// The button is placed from the position at construction time. update() re-centres it on
		// every frame in which the price is affordable.
		this.confirmButton = new DragHandle(ServiceRegistry.shopButtonB,
                this.posX + 253.5F, this.posY + 98.5F);
		// The button is drawn at 0.72 of its texture size.
		this.confirmButton.setBaseScale(0.72F);

        this.slot = -1;
        this.confirmed = false;
        this.pending = false;
        this.mode = 0;

        this.altMode = true;
	}

    /**
     * The byte only selects this overload. Purchases with a slot then mark
     * WeaponShopScreen2.disabled and hide MainMenuScreen.marker.
     */
    public ItemDetailPanel(byte unused) {
        this.reset();

        this.panel = new Quad(ServiceRegistry.dialogueShopTexture, 0.0F, 0.0F,
                256.0F, 128.0F);

        this.title = ServiceRegistry.fontWhiteSmall;
        this.text = new StringBuilder("dialogue speaking");

        // Same setup as the no-argument constructor; only the altMode value differs.
        this.confirmButton = new DragHandle(ServiceRegistry.shopButtonB,
                this.posX + 253.5F, this.posY + 98.5F);
        this.confirmButton.setBaseScale(0.72F);

        this.slot = -1;
        this.confirmed = false;
        this.pending = false;
        this.mode = 0;

        this.altMode = false;
    }

    /**
     * The item and skill references are kept, but with mode 0 neither draw() nor update() reads
     * them.
     */
    public final void close() {
        this.slot = -1;
        this.confirmed = false;
        this.pending = false;
        this.mode = 0;

        this.hidden = true;
    }

    /**
     * With no slot, a purchase marks no shop entry and leaves the panel visible.
     */
    public final void setItem(WeaponBase weapon) {
        this.hidden = false;

        this.pending = true;
        this.mode = 1;

        this.item = weapon;
        this.slot = -1;
    }

    /**
     * index must be in range for WeaponShopScreen.unlocked or WeaponShopScreen2.disabled,
     * whichever altMode selects, because update() writes that element after a purchase.
     */
    public final void setItemWithSlot(WeaponBase weapon, int index) {
        this.hidden = false;

        this.pending = true;
        this.mode = 1;

        this.item = weapon;
        this.slot = index;
    }

    /**
     * Passing -1 as index buys the skill without marking a shop entry or hiding the panel.
     */
    public final void setSkill(ItemBase skill, int index) {
        this.hidden = false;

        this.pending = true;
		this.mode = 2;

        this.skill = skill;
        this.slot = index;
    }

    @Override
	public final void draw() {
		if (!this.hidden) {
			// The panel sits 155 right and 85 below the actor position, and the text lines below
			// are placed near that same offset.
			this.panel.setPositionScaled(this.posX + 155.0F, this.posY + 85.0F, 0.5F);

            if (this.mode == 1) {
                // One StringBuilder is reused for the title and then for the stats block, so it is
                // cleared before each use.
                this.text.setLength(0);
                this.text.append(this.item.getName());

                // A weight below 15 but not 0 picks the first title colour. Ids 15, 18, 19
                // and 20 get the third colour, and all others the second.
                if (this.item.getWeight() < 15 && this.item.getWeight() != 0) {
                    this.title.setRgba(102, 255, 51, 255);
                } else if (this.item.getId() != 15 && this.item.getId() != 18 && this.item.getId() != 19 && this.item.getId() != 20) {
                    this.title.setRgba(255, 255, 255, 255);
                } else {
                    this.title.setRgba(0, 153, 255, 255);
                }

                this.title.setScale(0.26F);
                this.title.setSpacing(-27.0F);
                this.title.drawText(this.posX + 156.0F, this.posY + 87.0F, this.text);

                this.text.setLength(0);
                // The four stat lines go into one buffer separated by newlines and are drawn with
                // a single drawText call at a smaller scale.
                this.text.append("Power: " + this.item.getPower());
                this.text.append("\n");
                this.text.append("Luck: " + this.item.getLuck());
                this.text.append("\n");
                this.text.append("Combo: " + this.item.getCombo());
                this.text.append("\n");
                this.text.append("Require: Lv" + this.item.getRequiredLevel());
                this.text.append(", ` " + this.item.getRequiredUnlockLevel());

                this.title.setScale(0.22F);
                this.title.setSpacing(-28.0F);
                this.title.drawText(this.posX + 156.0F, this.posY + 98.5F, this.text);
            } else if (this.mode == 2) {
                this.text.setLength(0);
                this.text.append(this.skill.getName());

                // Skills have no zero-weight exception: any weight below 15, including 0, gets the
                // first colour.
                if (this.skill.getWeight() < 15) {
                    this.title.setRgba(102, 255, 51, 255);
                } else {
                    this.title.setRgba(255, 255, 255, 255);
                }

                this.title.setScale(0.26F);
                this.title.setSpacing(-27.0F);
                this.title.drawText(this.posX + 156.0F, this.posY + 87.0F, this.text);

                this.text.setLength(0);
                this.text.append("Function:");
                this.text.append("\n");
                this.text.append(this.skill.getDescription());
                this.text.append("\n");
                this.text.append("Require: ` " + this.skill.getUnlockScore());

                this.title.setScale(0.22F);
                this.title.setSpacing(-28.0F);
                this.title.drawText(this.posX + 156.0F, this.posY + 100.0F, this.text);
            }

			// An item the player cannot afford, or a panel after cancelConfirm(), shows text
			// without the button.
			if (this.confirmed && this.pending) {
				this.confirmButton.animate();
			}
		}
	}

	@Override
	public final void update() {
		if (!this.hidden) {
            if (this.mode == 1) {
                // Affordability is rechecked on every frame against getPrice(), which is also the
                // amount deducted below.
                if (GameManager.getProgress().getGold() >= this.item.getPrice()) {
                    this.confirmed = true;
                    this.confirmButton.setCenter(this.posX + 253.5F, this.posY + 98.5F);
                } else {
                    this.confirmed = false;
                }

                // Because of short-circuit evaluation, handleTouch() is called only when the item
                // is affordable and pending.
                if (this.confirmed && this.pending && this.confirmButton.handleTouch()) {
                    // getId() is a 1-based index into ItemMenuScreen.items and the saved level
                    // array. It must lie between 1 and the array length.
                    ItemMenuScreen.items[this.item.getId() - 1].setLane(
                            ItemMenuScreen.items[this.item.getId() - 1].getLane()
                                    + this.item.getAmount());
                    // The saved copy mirrors the new lane value; the cap below writes it again
                    // when the value passes 99.
                    GameManager.getProgress().getLastNumbers()[
                            this.item.getId() - 1] = ItemMenuScreen.items[
                                    this.item.getId() - 1].getLane();

                    // The price is deducted before the level check, so gold is spent even when the
                    // level check refuses to equip the weapon.
                    GameManager.getProgress().setGold(GameManager.getProgress().getGold() - this.item.getPrice());

                    // The first item has no level cap; all others stop at 99.
                    if (this.item.getId() == 1) {
                        ItemMenuScreen.items[this.item.getId() - 1].setLane(65535);
                    } else if (ItemMenuScreen.items[this.item.getId() - 1].getLane() > 99) {
                        ItemMenuScreen.items[this.item.getId() - 1].setLane(99);
                        GameManager.getProgress().getLastNumbers()[this.item.getId() - 1] = 99;
                    }

                    // Equipping needs a player level at least equal to the item's required level.
                    // Otherwise only the denial runnable is posted.
                    if (GameManager.getProgress().getLevel() >= ItemMenuScreen.items[this.item.getId() - 1].getWeapon().getRequiredLevel()) {
                        GameManager.getProgress().setEquipment(this.item.getId() - 1);

                        // The weapon comes from the ItemMenuScreen.items entry rather than from
                        // this.item, so the equipped object is the one held by the menu list.
                        GameContext.striker.getParent().setWeapon(ItemMenuScreen.items[this.item.getId() - 1].getWeapon());

                        Engine.playSound(ServiceRegistry.confirmSound,
                                Config.soundVolume);
                    } else {
                        // runOnUiThread makes the Android UI thread run the denial runnable, not
                        // this update call.
                        Engine.getActivity().runOnUiThread(new WeaponEquipToastRunnable(this));
                    }

                    // Without a slot the panel stays open with pending still set, so each further
                    // accepted touch buys again while gold lasts.
                    if (this.slot != -1) {
                        if (!this.altMode) {
                            WeaponShopScreen2.disabled[this.slot] = true;
                            MainMenuScreen.marker.setHidden(true);
                        } else {
                            WeaponShopScreen.unlocked[this.slot] = true;

                            MenuScreen.marker.setHidden(true);
                        }

                        this.hidden = true;
                    }

                    // This sale sound plays on every weapon purchase, in addition to the confirm
                    // sound when the weapon is equipped.
                    Engine.playSound(ServiceRegistry.hakuSellWeapon,
                            Config.soundVolume);
                }
            } else if (this.mode == 2) {
                // The same affordability gate as mode 1, but checked against getCost().
                if (GameManager.getProgress().getGold() >= this.skill.getCost()) {
                    this.confirmed = true;
                    this.confirmButton.setCenter(this.posX + 253.5F, this.posY + 98.5F);
                } else {
                    this.confirmed = false;
                }

                if (this.confirmed && this.pending && this.confirmButton.handleTouch()) {
                    // Type ids 1 to 23 each set TouchInput fields. Any other id sets nothing, yet
                    // still costs gold below.
                    if (this.skill.getTypeId() == 1) {
                        TouchInput.count = 3;
                    } else if (this.skill.getTypeId() == 2) {
                        TouchInput.skillTwoEnabled = true;
                    } else if (this.skill.getTypeId() == 3) {
                        TouchInput.level = 1;
                    } else if (this.skill.getTypeId() >= 4 && this.skill.getTypeId() <= 6) {
                        if (TouchInput.mode != 0) {
                            TouchInput.previousMode = TouchInput.mode;

                            if (this.skill.getTypeId() == 4) {
                                TouchInput.mode = 1;
                            } else if (this.skill.getTypeId() == 5) {
                                TouchInput.mode = 3;
                            } else if (this.skill.getTypeId() == 6) {
                                TouchInput.mode = 2;
                            }
                        } else if (this.skill.getTypeId() == 4) {
                            TouchInput.mode = 1;
                        } else if (this.skill.getTypeId() == 5) {
                            TouchInput.mode = 3;
                        } else if (this.skill.getTypeId() == 6) {
                            TouchInput.mode = 2;
                        }
                    } else if (this.skill.getTypeId() == 7) {
                        TouchInput.skillSevenEnabled = true;
                    } else if (this.skill.getTypeId() == 8) {
                        TouchInput.skillEightEnabled = true;
                    } else if (this.skill.getTypeId() == 9) {
                        TouchInput.skillNineEnabled = true;
                    } else if (this.skill.getTypeId() == 10) {
                        TouchInput.count = 10;
                    } else if (this.skill.getTypeId() == 11) {
                        // Types 11 to 23 each overwrite the same three bonus fields, so only the
                        // most recently bought one of these remains in effect.
                        TouchInput.bonusId = 1;
                        TouchInput.bonusValue = 3;
                        TouchInput.bonusGrade = 1;
                    } else if (this.skill.getTypeId() == 12) {
                        TouchInput.bonusId = 2;
                        TouchInput.bonusValue = 4;
                        TouchInput.bonusGrade = 2;
                    } else if (this.skill.getTypeId() == 13) {
                        TouchInput.bonusId = 3;
                        TouchInput.bonusValue = 5;
                        TouchInput.bonusGrade = 2;
                    } else if (this.skill.getTypeId() == 14) {
                        TouchInput.bonusId = 4;
                        TouchInput.bonusValue = 3;
                        TouchInput.bonusGrade = 3;
                    } else if (this.skill.getTypeId() == 15) {
                        TouchInput.bonusId = 5;
                        TouchInput.bonusValue = 3;
                        TouchInput.bonusGrade = 2;
                    } else if (this.skill.getTypeId() == 16) {
                        TouchInput.bonusId = 6;
                        TouchInput.bonusValue = 3;
                        TouchInput.bonusGrade = 2;
                    } else if (this.skill.getTypeId() == 17) {
                        TouchInput.bonusId = 7;
                        TouchInput.bonusValue = 3;
                        TouchInput.bonusGrade = 3;
                    } else if (this.skill.getTypeId() == 18) {
                        TouchInput.bonusId = 8;
                        TouchInput.bonusValue = 4;
                        TouchInput.bonusGrade = 1;
                    } else if (this.skill.getTypeId() == 19) {
                        TouchInput.bonusId = 9;
                        TouchInput.bonusValue = 4;
                        TouchInput.bonusGrade = 3;
                    } else if (this.skill.getTypeId() == 20) {
                        TouchInput.bonusId = 10;
                        TouchInput.bonusValue = 5;
                        TouchInput.bonusGrade = 1;
                    } else if (this.skill.getTypeId() == 21) {
                        TouchInput.bonusId = 12;
                        TouchInput.bonusValue = 5;
                        TouchInput.bonusGrade = 3;
                    } else if (this.skill.getTypeId() == 22) {
                        TouchInput.bonusId = 11;
                        TouchInput.bonusValue = 5;
                        TouchInput.bonusGrade = 2;
                    } else if (this.skill.getTypeId() == 23) {
                        TouchInput.bonusId = 13;
                        TouchInput.bonusValue = 5;
                        TouchInput.bonusGrade = 3;
                    }

                    // The cost is deducted after the effect is applied, for every type id,
                    // including ids that matched no branch.
                    GameManager.getProgress().setGold(GameManager.getProgress().getGold() - this.skill.getCost());

                    // Same slot handling as for weapons: only a slotted purchase marks its shop
                    // entry, hides the marker and hides the panel.
                    if (this.slot != -1) {
                        if (!this.altMode) {
                            WeaponShopScreen2.disabled[this.slot] = true;
                            MainMenuScreen.marker.setHidden(true);
                        } else {
                            WeaponShopScreen.unlocked[this.slot] = true;

                            MenuScreen.marker.setHidden(true);
                        }

                        this.hidden = true;
                    }

                    Engine.playSound(ServiceRegistry.hakuSellItem,
                            Config.soundVolume);
                }
            }
		}
	}

	/**
	 * The panel stays visible with its text. pending stays false, though update() still recomputes
	 * confirmed, so nothing can be bought until an opening method is called again.
	 */
	public final void cancelConfirm() {
        this.confirmed = false;
        this.pending = false;
	}
}
