/*
 * Shows and drives the item button on the HUD, holding item ids (1 to 3, 0 for empty) in equipped,
 * slot2, slot3 and a queue of ScreenRef entries. addItem fills the first empty place, and draw
 * shows the item count and icons at fixed offsets from posX and posY. update lets a touch on the
 * animated button use the equipped item through the HUD's item controller, then shifts every item
 * forward. Once pulsing is set, update fades the HUD to alpha 0 and disables the buttons, so
 * resetItems must run to bring back full opacity and the starting items.
 */
package app.game;

import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.TouchInput;
import java.util.LinkedList;

/**
 * HUD for the item stack: the equipped item at full size, up to two waiting items in small slots
 * above it, and a queue of at most 7 more. Slots fill strictly in order (equipped, slot2, slot3,
 * then the queue), and both addItem and the shift in update keep that order.
 */
public final class AmmoHud extends Actor2
{
    private FontRenderer font;
    private StringBuilder text;
    /**
     * Number of filled places among equipped, slot2 and slot3, recomputed on each draw and added
     * to the queue size for the shown count.
     */
    int displayMode;
    private Quad background;
    private Quad icon1;
    private Quad icon2;
    private Quad icon3;
    private DragHandle anim1;
    private DragHandle anim2;
    private DragHandle anim3;
    /**
     * Item id on the main button; update compares it with 1 to 3 to pick which animated button
     * takes touches and which id goes to useSlot.
     */
    int equipped;
    private int slot2;
    private int slot3;
    /**
     * Holds ScreenRef entries whose state field is an item id; addItem offers at the tail and
     * update polls the head, so items come out in the order they were added.
     */
    private LinkedList queue;
    private boolean flashing;
    /**
     * When true, update lowers alpha each tick until the HUD is invisible.
     */
    boolean pulsing;
    
    public AmmoHud() {
        this.font = ServiceRegistry.fontCoin;
        this.text = new StringBuilder();
        this.displayMode = 0;
        (this.background = new Quad(ServiceRegistry.itemPosButtonTexture, 0.0f, 0.0f, 80.0f, 80.0f)).setAnchor(40.0f, 40.0f);
        (this.icon1 = new Quad(ServiceRegistry.itemUseAll0, 0.0f, 0.0f, 80.0f, 80.0f)).setAnchor(40.0f, 40.0f);
        (this.icon2 = new Quad(ServiceRegistry.itemUseAll3, 0.0f, 0.0f, 80.0f, 80.0f)).setAnchor(40.0f, 40.0f);
        (this.icon3 = new Quad(ServiceRegistry.itemUseAll6, 0.0f, 0.0f, 80.0f, 80.0f)).setAnchor(40.0f, 40.0f);
        (this.anim1 = new DragHandle(ServiceRegistry.itemUseAll1, ServiceRegistry.itemUseAll2)).setSize(0.64f, 0.64f);
        this.anim1.setBaseScale(0.625f);
        (this.anim2 = new DragHandle(ServiceRegistry.itemUseAll4, ServiceRegistry.itemUseAll5)).setSize(0.64f, 0.64f);
        this.anim2.setBaseScale(0.625f);
        (this.anim3 = new DragHandle(ServiceRegistry.itemUseAll7, ServiceRegistry.itemUseAll8)).setSize(0.64f, 0.64f);
        this.anim3.setBaseScale(0.625f);
        this.equipped = 0;
        this.slot2 = 0;
        this.slot3 = 0;
        this.queue = new LinkedList();
        this.flashing = false;
        this.pulsing = false;
        // Starts fully opaque; only the fade in update and resetItems change it here.
        this.alpha = 255;
    }
    
    /**
     * Restores full opacity and re-enables the buttons, which the fade in update may have disabled.
     * Item ids 1 to 3 pick the icon, and 0 means the slot is empty.
     */
    public final void resetItems() {
        this.flashing = false;
        this.pulsing = false;
        this.alpha = 255;
        this.setAnimationsEnabled(true);
        // Push the restored alpha to every quad and button, because their tints still hold the
        // faded value.
        this.background.setTint(this.alpha);
        this.anim1.setAlpha(this.alpha);
        this.anim2.setAlpha(this.alpha);
        this.anim3.setAlpha(this.alpha);
        this.icon1.setTint(this.alpha);
        this.icon2.setTint(this.alpha);
        this.icon3.setTint(this.alpha);
        // A tutorialState of -1 starts with items 1, 3 and 2 loaded, and any other value starts
        // empty. Nonzero item presets bought in the shop then override the first two slots.
        if (GameManager.getProgress().itemHelp != -1) {
            this.equipped = 0;
            this.slot2 = 0;
            this.slot3 = 0;
        }
        else {
            this.equipped = 1;
            this.slot2 = 3;
            this.slot3 = 2;
        }
        // The queue is emptied in both cases, so a reset carries no queued items over.
        this.queue.clear();
        // These overrides apply after either preset, replacing the main item and slot2 when their
        // values are nonzero.
        if (app.game.TouchInput.mode != 0) {
            this.equipped = app.game.TouchInput.mode;
        }
        if (app.game.TouchInput.previousMode != 0) {
            this.slot2 = app.game.TouchInput.previousMode;
        }
    }
    
    @Override
    public final void draw() {
        this.font.setAlpha(this.alpha);
        this.font.setScale(0.38f);
        this.font.setSpacing(-25.0f);
        this.text.setLength(0);
        // The nested tests count filled places from the front and rely on the fill order, e.g.
        // equipped 2, slot2 1, slot3 0 gives displayMode 2.
        if (this.equipped != 0) {
            if (this.slot2 != 0) {
                if (this.slot3 != 0) {
                    this.displayMode = 3;
                }
                else {
                    this.displayMode = 2;
                }
            }
            else {
                this.displayMode = 1;
            }
        }
        else {
            this.displayMode = 0;
        }
        // The shown count is queued plus placed items, e.g. 4 queued with all three places filled
        // draws 7; a queue of 7 draws MX instead of 10.
        if (this.queue.size() < 7) {
            this.text.append(this.queue.size() + this.displayMode);
        }
        else {
            this.text.append("MX");
        }
        // The count is drawn at posX - 20, posY - 44 with scale 0.38 and spacing -25.
        this.font.drawAligned(this.posX - 20.0f, this.posY - 44.0f, 2, this.text);
        this.background.setUniformTransform(this.posX, this.posY, 0.0f, 0.625f);
        // The animated button replaces the static icon only on frames 5 and 6 while the item
        // controller is enabled. update uses the same test to decide whether the button takes
        // touches.
        if ((Entity.getActionState() != 5 && Entity.getActionState() != 6) || !GameContext.hud.getItemController().isReady()) {
            // Ids outside 1 to 3 draw no main icon, only its backing.
            if (this.equipped == 1) {
                this.icon1.setPositionScaled(this.posX, this.posY, 0.625f);
            }
            else if (this.equipped == 2) {
                this.icon2.setPositionScaled(this.posX, this.posY, 0.625f);
            }
            else if (this.equipped == 3) {
                this.icon3.setPositionScaled(this.posX, this.posY, 0.625f);
            }
        }
        else if (this.equipped == 1) {
            this.anim1.animate();
        }
        else if (this.equipped == 2) {
            this.anim2.animate();
        }
        else if (this.equipped == 3) {
            this.anim3.animate();
        }
        // Small slots sit at posY - 39 and posY - 67, 10 px right of centre: half the 50 px main
        // icon (25) plus half a 28 px slot (14) gives 39, and the next slot is 28 further, so the
        // three icons stack edge to edge.
        if (this.slot2 != 0) {
            this.background.setUniformTransform(this.posX + 10.0f, this.posY - 39.0f, 0.0f, 0.35f);
            if (this.slot2 == 1) {
                this.icon1.setPositionScaled(this.posX + 10.0f, this.posY - 39.0f, 0.35f);
            }
            else if (this.slot2 == 2) {
                this.icon2.setPositionScaled(this.posX + 10.0f, this.posY - 39.0f, 0.35f);
            }
            else if (this.slot2 == 3) {
                this.icon3.setPositionScaled(this.posX + 10.0f, this.posY - 39.0f, 0.35f);
            }
        }
        if (this.slot3 != 0) {
            this.background.setUniformTransform(this.posX + 10.0f, this.posY - 67.0f, 0.0f, 0.35f);
            if (this.slot3 == 1) {
                this.icon1.setPositionScaled(this.posX + 10.0f, this.posY - 67.0f, 0.35f);
            }
            else if (this.slot3 == 2) {
                this.icon2.setPositionScaled(this.posX + 10.0f, this.posY - 67.0f, 0.35f);
            }
            else if (this.slot3 == 3) {
                this.icon3.setPositionScaled(this.posX + 10.0f, this.posY - 67.0f, 0.35f);
            }
        }
    }
    
    /**
     * Drops the item when the queue already holds 7; otherwise fills the first empty place.
     * Clearing the later places when filling an earlier one leaves no item behind an empty place,
     * e.g. equipped 1, slot2 0, addItem(3) sets slot2 to 3 and slot3 to 0.
     */
    public final void addItem(final int state) {
        if (this.queue.size() < 7) {
            if (this.equipped == 0) {
                this.equipped = state;
                this.slot2 = 0;
                this.slot3 = 0;
            }
            else if (this.slot2 == 0) {
                this.slot2 = state;
                this.slot3 = 0;
            }
            else if (this.slot3 == 0) {
                this.slot3 = state;
            }
            else {
                // With all three places full the item waits in the queue as a ScreenRef whose
                // state holds the id.
                final ScreenRef screenRef = new ScreenRef(this);
                screenRef.state = state;
                this.queue.offer(screenRef);
            }
        }
    }
    
    /**
     * Switches all three animated buttons together; resetItems turns them on and the end of the
     * fade turns them off.
     */
    public final void setAnimationsEnabled(final boolean enabled) {
        this.anim1.setEnabled(enabled);
        this.anim2.setEnabled(enabled);
        this.anim3.setEnabled(enabled);
    }
    
    @Override
    public final void update() {
        // Outside action states 5 and 6, or while the item controller is not ready, the button
        // takes no touches, and touches with x > 340 and y > 180 get their phases reset through
        // TouchInput.resetPhases.
        if ((Entity.getActionState() != 5 && Entity.getActionState() != 6) || !GameContext.hud.getItemController().isReady()) {
            if (TouchInput.getPrimaryX() > 340 && TouchInput.getPrimaryY() > 180) {
                TouchInput.resetPhases();
            }
        }
        // Using the equipped item shifts the slots and queued items forward.
        else if (this.equipped == 1) {
            // The three branches differ only in the button and the id passed to useSlot, which
            // equals equipped. Example: equipped 1, slot2 3, slot3 2, queue holding 2 becomes
            // equipped 3, slot2 2, slot3 2 with an empty queue; with an empty queue slot3 becomes
            // 0 instead.
            this.anim1.setCenter(this.posX, this.posY);
            if (this.anim1.handleTouch()) {
                GameContext.hud.getItemController().useSlot(1);
                final ScreenRef screenRef = (ScreenRef)this.queue.poll();
                if (screenRef != null) {
                    this.equipped = this.slot2;
                    this.slot2 = this.slot3;
                    this.slot3 = screenRef.state;
                }
                else {
                    this.equipped = this.slot2;
                    this.slot2 = this.slot3;
                    this.slot3 = 0;
                }
            }
        }
        else if (this.equipped == 2) {
            this.anim2.setCenter(this.posX, this.posY);
            if (this.anim2.handleTouch()) {
                GameContext.hud.getItemController().useSlot(2);
                final ScreenRef screenRef2 = (ScreenRef)this.queue.poll();
                if (screenRef2 != null) {
                    this.equipped = this.slot2;
                    this.slot2 = this.slot3;
                    this.slot3 = screenRef2.state;
                }
                else {
                    this.equipped = this.slot2;
                    this.slot2 = this.slot3;
                    this.slot3 = 0;
                }
            }
        }
        else if (this.equipped == 3) {
            this.anim3.setCenter(this.posX, this.posY);
            if (this.anim3.handleTouch()) {
                GameContext.hud.getItemController().useSlot(3);
                final ScreenRef screenRef3 = (ScreenRef)this.queue.poll();
                if (screenRef3 != null) {
                    this.equipped = this.slot2;
                    this.slot2 = this.slot3;
                    this.slot3 = screenRef3.state;
                }
                else {
                    this.equipped = this.slot2;
                    this.slot2 = this.slot3;
                    this.slot3 = 0;
                }
            }
        }
        // Each tick (int)(alpha - 8.666667) takes 255 to 246, then 9 less each time (237, 228,
        // down to 3), and the step from 3 gives -5, clamped to 0 with the buttons disabled: 29
        // ticks in all. At 0 the alpha > 0 test ends the fade while pulsing stays set.
        if (this.pulsing && this.alpha > 0) {
            this.alpha = (int)(this.alpha - 8.666667f);
            if (this.alpha < 0) {
                this.alpha = 0;
                this.setAnimationsEnabled(false);
            }
            this.background.setTint(this.alpha);
            this.anim1.setAlpha(this.alpha);
            this.anim2.setAlpha(this.alpha);
            this.anim3.setAlpha(this.alpha);
            this.icon1.setTint(this.alpha);
            this.icon2.setTint(this.alpha);
            this.icon3.setTint(this.alpha);
        }
    }
}
