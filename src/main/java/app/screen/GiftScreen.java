/*
 * Plays a reward display made of an optional numbered panel and an optional gift picture. The gift
 * spins and grows above the striker, holds, shrinks, and then gets a glow. selectPanel picks both
 * parts, loading each gift texture and building its Quad on first use, then keeping it for later
 * calls. enter() places the gift and unhides the actor; update() advances a frame-counted
 * timeline, and draw() renders from the inherited position, scale and rotation fields. resetGift()
 * returns to panel 0 and gift 0, for which update() and draw() skip both parts; replaying needs
 * resetGift, selectPanel and enter, in that order.
 */
package app.screen;

import app.game.Actor2;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

public final class GiftScreen extends Actor2 {
    /**
     * Panel set by the latest selectPanel call. draw() and update() call it whenever panelIndex is
     * not 0.
     */
    private AbstractScreen currentPanel;
    /**
     * Each panel is created the first time its number is selected and reused after that, so its
     * own state lasts until resetPanel().
     */
    private AbstractScreen panel1;
    private AbstractScreen panel3;
    private AbstractScreen panel4;
    private AbstractScreen panel5;
    /**
     * Quad of the selected gift, used by draw() only while giftIndex is not 0.
     */
    private Quad currentSprite;
    /**
     * One cached Quad per gift number from 1 to 13, built lazily by selectPanel and never released
     * here.
     */
    private Quad giftSprite;
    private Quad dumplingSprite;
    private Quad crystalSprite;
    private Quad chocolateSprite;
    private Quad shawlSprite;
    private Quad roastSprite;
    private Quad ticketSprite;
    private Quad firecrackersSprite;
    private Quad fuSprite;
    private Quad roseSprite;
    private Quad blueRoseSprite;
    private Quad rosesSprite;
    private Quad rosesBSprite;
    /**
     * Texture handles loaded with the matching Quad; each Quad is built from its handle's image
     * rectangle.
     */
    private AssetHandle giftTexture;
    private AssetHandle dumplingTexture;
    private AssetHandle crystalTexture;
    private AssetHandle chocolateTexture;
    private AssetHandle shawlTexture;
    private AssetHandle roastTexture;
    private AssetHandle ticketTexture;
    private AssetHandle firecrackersTexture;
    private AssetHandle fuTexture;
    private AssetHandle roseTexture;
    private AssetHandle blueRoseTexture;
    private AssetHandle rosesTexture;
    private AssetHandle rosesBTexture;
    /**
     * Looping frame animation shared by every gift. draw() places it on the gift once the shrink
     * is done, and update() steps it after the sequence or when there is no gift.
     */
    private FrameAnimator glowEffect;
    /**
     * Set once scaleX has shrunk to 0.5; it ends the grow and shrink sequence in update().
     */
    private boolean shrinkDone;
    /**
     * 0 means no panel. selectPanel sets 1 to 5 and leaves other numbers unchanged.
     */
    private int panelIndex;
    /**
     * Level handed to the panel's select() when enter() runs. It starts at 1 and resetGift() sets
     * it back to 1.
     */
    private int panelLevel;
    /**
     * 0 means no gift. selectPanel stores any number here, but only 1 to 13 pick a sprite.
     */
    private int giftIndex;
    /**
     * Counts update() calls during the gift sequence. Only the constructor and resetGift() clear it,
     * enter() does not.
     */
    private int frameCount;

    /**
     * Starts with no panel and no gift. Only the glow animator is built here; gift textures,
     * sprites and panels wait for selectPanel.
     */
    public GiftScreen() {
        reset();
        this.currentPanel = null;
        this.panel1 = null;
        this.giftTexture = null;
        this.dumplingTexture = null;
        this.crystalTexture = null;
        this.chocolateTexture = null;
        this.shawlTexture = null;
        this.roastTexture = null;
        this.ticketTexture = null;
        this.firecrackersTexture = null;
        this.fuTexture = null;
        this.roseTexture = null;
        this.blueRoseTexture = null;
        this.rosesTexture = null;
        this.rosesBTexture = null;
        this.currentSprite = null;
        this.giftSprite = null;
        this.dumplingSprite = null;
        this.crystalSprite = null;
        this.chocolateSprite = null;
        this.shawlSprite = null;
        this.roastSprite = null;
        this.ticketSprite = null;
        this.firecrackersSprite = null;
        this.fuSprite = null;
        this.roseSprite = null;
        this.blueRoseSprite = null;
        this.rosesSprite = null;
        this.rosesBSprite = null;

        // The glow is built once and restarted before any update(), so its first frame is ready
        // when a gift first finishes shrinking.
        this.glowEffect = new FrameAnimator(ServiceRegistry.flashlightTexture,
                4, 12.0f, 0.0f, 0.0f, 256.0f, 128.0f);
        this.glowEffect.setBounds(0.0f, 0.0f, 128.0f, 50.0f);
        this.glowEffect.setFrameCount(8);
        this.glowEffect.restart();
        
        this.panelIndex = 0;
        this.panelLevel = 1;
        this.giftIndex = 0;
        this.shrinkDone = false;
        this.frameCount = 0;
    }

    /**
     * Brings the actor back to the constructor's state so the next enter() and update() calls
     * replay the timeline from frame 0. Cached textures, sprites and panels are kept, so a later
     * selectPanel reuses them without loading again.
     */
    public final void resetGift() {
        reset();
        // With panelIndex 0 there is no panel to reset. The null check also covers the time before
        // any panel was created.
        if (this.panelIndex != 0 && this.currentPanel != null) {
            this.currentPanel.resetPanel();
        }
        this.panelIndex = 0;
        this.panelLevel = 1;
        this.giftIndex = 0;
        this.shrinkDone = false;
        this.frameCount = 0;
    }

    /**
     * Picks the panel by number (1 to 5) and the gift by number (1 to 13), and stores level for
     * enter(). An unknown panel number leaves panelIndex and currentPanel as they were. An unknown
     * gift number still goes into giftIndex but keeps the previous currentSprite, and gift 0 turns
     * the gift part off. Call it before enter(), since enter() and draw() use what it sets.
     */
    public final void selectPanel(int panel, int gift, int level) {
        if (panel == 1) {
            if (this.panel1 == null) {
                this.panel1 = new ChristmasGiftSprite();
            }
            this.panelIndex = 1;
            this.currentPanel = this.panel1;
        } else if (panel == 2) {
            this.panelIndex = 2;
        } else if (panel == 3) {
            if (this.panel3 == null) {
                this.panel3 = new GiftTextPanel();
            }
            this.panelIndex = 3;
            this.currentPanel = this.panel3;
        } else if (panel == 4) {
            if (this.panel4 == null) {
                this.panel4 = new SpringFestivalGiftScreen();
            }
            this.panelIndex = 4;
            this.currentPanel = this.panel4;
        } else if (panel == 5) {
            if (this.panel5 == null) {
                this.panel5 = new LoveYouGiftScreen();
            }
            this.panelIndex = 5;
            this.currentPanel = this.panel5;
        }
        // Level and gift number are stored whatever branch ran above.
        this.panelLevel = level;
        this.giftIndex = gift;
        // Every gift branch has the same shape. On first use it loads the texture, builds a Quad
        // over the texture's image rectangle and anchors it at the centre; on every call it makes
        // that Quad current.
        if (gift == 1) {
            if (this.giftSprite == null) {
                this.giftTexture = Engine.loadTexture("BeatItFly/Gift/gift.png");
                this.giftSprite = new Quad(this.giftTexture,
                        this.giftTexture.imageX, this.giftTexture.imageY,
                        this.giftTexture.imageWidth, this.giftTexture.imageHeight);
                // Anchor at half of imageWidth and imageHeight, the size given to the Quad, so scaling and
                // turning happen about the middle. For example, 96 by 64 gives 48, 32.
                this.giftSprite.setAnchor(this.giftTexture.imageWidth / 2,
                        this.giftTexture.imageHeight / 2);
            }
            this.currentSprite = this.giftSprite;
        } else if (gift == 2) {
            if (this.dumplingSprite == null) {
                this.dumplingTexture = Engine
                        .loadTexture("BeatItFly/Gift/dumpling.png");
                this.dumplingSprite = new Quad(this.dumplingTexture,
                        this.dumplingTexture.imageX, this.dumplingTexture.imageY,
                        this.dumplingTexture.imageWidth, this.dumplingTexture.imageHeight);
                this.dumplingSprite.setAnchor(this.dumplingTexture.imageWidth / 2,
                        this.dumplingTexture.imageHeight / 2);
            }
            this.currentSprite = this.dumplingSprite;
        } else if (gift == 3) {
            if (this.crystalSprite == null) {
                this.crystalTexture = Engine
                        .loadTexture("BeatItFly/Gift/crystal.png");
                this.crystalSprite = new Quad(this.crystalTexture,
                        this.crystalTexture.imageX, this.crystalTexture.imageY,
                        this.crystalTexture.imageWidth, this.crystalTexture.imageHeight);
                this.crystalSprite.setAnchor(this.crystalTexture.imageWidth / 2,
                        this.crystalTexture.imageHeight / 2);
            }
            this.currentSprite = this.crystalSprite;
        } else if (gift == 4) {
            if (this.chocolateSprite == null) {
                this.chocolateTexture = Engine
                        .loadTexture("BeatItFly/Gift/choclate.png");
                this.chocolateSprite = new Quad(this.chocolateTexture,
                        this.chocolateTexture.imageX, this.chocolateTexture.imageY,
                        this.chocolateTexture.imageWidth, this.chocolateTexture.imageHeight);
                this.chocolateSprite.setAnchor(this.chocolateTexture.imageWidth / 2,
                        this.chocolateTexture.imageHeight / 2);
            }
            this.currentSprite = this.chocolateSprite;
        } else if (gift == 5) {
            if (this.shawlSprite == null) {
                this.shawlTexture = Engine
                        .loadTexture("BeatItFly/Gift/shawl.png");
                this.shawlSprite = new Quad(this.shawlTexture,
                        this.shawlTexture.imageX, this.shawlTexture.imageY,
                        this.shawlTexture.imageWidth, this.shawlTexture.imageHeight);
                this.shawlSprite.setAnchor(this.shawlTexture.imageWidth / 2,
                        this.shawlTexture.imageHeight / 2);
            }
            this.currentSprite = this.shawlSprite;
        } else if (gift == 6) {
            if (this.roastSprite == null) {
                this.roastTexture = Engine
                        .loadTexture("BeatItFly/Gift/roast.png");
                this.roastSprite = new Quad(this.roastTexture,
                        this.roastTexture.imageX, this.roastTexture.imageY,
                        this.roastTexture.imageWidth, this.roastTexture.imageHeight);
                this.roastSprite.setAnchor(this.roastTexture.imageWidth / 2,
                        this.roastTexture.imageHeight / 2);
            }
            this.currentSprite = this.roastSprite;
        } else if (gift == 7) {
            if (this.ticketSprite == null) {
                this.ticketTexture = Engine
                        .loadTexture("BeatItFly/Gift/ticket2012.png");
                this.ticketSprite = new Quad(this.ticketTexture,
                        this.ticketTexture.imageX, this.ticketTexture.imageY,
                        this.ticketTexture.imageWidth, this.ticketTexture.imageHeight);
                this.ticketSprite.setAnchor(this.ticketTexture.imageWidth / 2,
                        this.ticketTexture.imageHeight / 2);
            }
            this.currentSprite = this.ticketSprite;
        } else if (gift == 8) {
            if (this.firecrackersSprite == null) {
                this.firecrackersTexture = Engine
                        .loadTexture("BeatItFly/Gift/firecrackers.png");
                this.firecrackersSprite = new Quad(this.firecrackersTexture,
                        this.firecrackersTexture.imageX,
                        this.firecrackersTexture.imageY,
                        this.firecrackersTexture.imageWidth,
                        this.firecrackersTexture.imageHeight);
                this.firecrackersSprite.setAnchor(
                        this.firecrackersTexture.imageWidth / 2,
                        this.firecrackersTexture.imageHeight / 2);
            }
            this.currentSprite = this.firecrackersSprite;
        } else if (gift == 9) {
            if (this.fuSprite == null) {
                this.fuTexture = Engine.loadTexture("BeatItFly/Gift/fu.png");
                this.fuSprite = new Quad(this.fuTexture, this.fuTexture.imageX,
                        this.fuTexture.imageY, this.fuTexture.imageWidth,
                        this.fuTexture.imageHeight);
                this.fuSprite.setAnchor(this.fuTexture.imageWidth / 2,
                        this.fuTexture.imageHeight / 2);
            }
            this.currentSprite = this.fuSprite;
        } else if (gift == 10) {
            if (this.roseSprite == null) {
                this.roseTexture = Engine
                        .loadTexture("BeatItFly/Gift/rose.png");
                this.roseSprite = new Quad(this.roseTexture,
                        this.roseTexture.imageX, this.roseTexture.imageY,
                        this.roseTexture.imageWidth, this.roseTexture.imageHeight);
                this.roseSprite.setAnchor(this.roseTexture.imageWidth / 2,
                        this.roseTexture.imageHeight / 2);
            }
            this.currentSprite = this.roseSprite;
        } else if (gift == 11) {
            if (this.blueRoseSprite == null) {
                this.blueRoseTexture = Engine
                        .loadTexture("BeatItFly/Gift/rose_blue.png");
                this.blueRoseSprite = new Quad(this.blueRoseTexture,
                        this.blueRoseTexture.imageX, this.blueRoseTexture.imageY,
                        this.blueRoseTexture.imageWidth, this.blueRoseTexture.imageHeight);
                this.blueRoseSprite.setAnchor(this.blueRoseTexture.imageWidth / 2,
                        this.blueRoseTexture.imageHeight / 2);
            }
            this.currentSprite = this.blueRoseSprite;
        } else if (gift == 12) {
            if (this.rosesSprite == null) {
                this.rosesTexture = Engine
                        .loadTexture("BeatItFly/Gift/roses.png");
                this.rosesSprite = new Quad(this.rosesTexture,
                        this.rosesTexture.imageX, this.rosesTexture.imageY,
                        this.rosesTexture.imageWidth, this.rosesTexture.imageHeight);
                this.rosesSprite.setAnchor(this.rosesTexture.imageWidth / 2,
                        this.rosesTexture.imageHeight / 2);
            }
            this.currentSprite = this.rosesSprite;
        } else if (gift == 13) {
            if (this.rosesBSprite == null) {
                this.rosesBTexture = Engine
                        .loadTexture("BeatItFly/Gift/rosesb.png");
                this.rosesBSprite = new Quad(this.rosesBTexture,
                        this.rosesBTexture.imageX, this.rosesBTexture.imageY,
                        this.rosesBTexture.imageWidth, this.rosesBTexture.imageHeight);
                this.rosesBSprite.setAnchor(this.rosesBTexture.imageWidth / 2,
                        this.rosesBTexture.imageHeight / 2);
            }
            this.currentSprite = this.rosesBSprite;
        }
    }

    /**
     * Draws the panel first and the gift after it, then the glow once the shrink has finished.
     */
    @Override
    public final void draw() {
        // All work happens only while hidden is false, which enter() sets.
        if (!this.hidden) {
            if (this.panelIndex != 0) {
                this.currentPanel.draw();
            }
            if (this.giftIndex != 0) {
                // scale carries the turn in radians, computed in update(), and scaleX carries the
                // size.
                this.currentSprite.setUniformTransform(this.posX, this.posY,
                        (float) this.scale, this.scaleX);
                // Until shrinkDone is set, only the spinning and scaling gift appears.
                if (this.shrinkDone) {
                    this.glowEffect.setPositionScaled(this.posX, this.posY, 0.8f);
                }
            }
        }
    }

    /**
     * Runs the timeline by frameCount. Frames 0 to 59 grow and spin the gift, frame 60 moves the
     * striker and flyer, frames 61 to 90 hold, and from 91 the gift shrinks until it reaches the
     * 0.5 floor. After that, or when there is no gift, the glow animates instead. The panel
     * updates on every visible frame in both phases.
     */
    @Override
    public final void update() {
        if (!this.hidden) {
            // The gift grows while spinning, then shrinks after frame 90.
            if (!this.shrinkDone && this.giftIndex != 0) {
                if (this.frameCount < 60) {
                    // The present sound plays once, on the fourth grow frame, because frameCount
                    // passes 3 only once per replay.
                    if (this.frameCount == 3) {
                        Engine.playSound(ServiceRegistry.presentSound, Config.soundVolume);
                    }
                    // Grows from the 0 that enter() sets. After 59 steps the size is 1.239; the
                    // sixtieth step would give 1.26, so the cap holds it at 1.25.
                    this.scaleX += 0.021F;
                    if (this.scaleX > 1.25f) {
                        this.scaleX = 1.25f;
                    }
                    // Turns 6 degrees a frame, so 60 frames give exactly 360, one full turn. The
                    // cap only takes effect if rotation started above 0.
                    this.rotation += 6.0f;
                    if (this.rotation > 360.0f) {
                        this.rotation = 360.0f;
                    }
                    // Degrees to radians. For example, after 30 frames rotation is 180 and scale
                    // is about 3.1416.
                    this.scale = (this.rotation / 180.0f) * 3.1415927f;
                } else if (this.frameCount == 60) {
                    // Runs on exactly frame 60. It moves the striker and flyer actors; frames 61 to
                    // 90 then hold the gift still.
                    GameContext.striker.setX(GameContext.roundCamera.getPositionX()
                            + 240.0f);
                    GameContext.striker.getParent().setState(21);
                    GameContext.flyer.setY(-26.0f);
                    GameContext.flyer.getAnimator().setFrame(15);
                } else if (this.frameCount > 90) {
                    // The turn is cleared so the gift shrinks upright. From 1.25, losing 0.03 a
                    // frame reaches the 0.5 floor after about 25 frames, near frame 115.
                    this.scale = 0.0;
                    this.scaleX -= 0.03F;
                    if (this.scaleX < 0.5f) {
                        this.scaleX = 0.5f;
                        this.shrinkDone = true;
                    }
                }
                // Advances only while the sequence runs. Once shrinkDone is set, this branch is
                // skipped and the count stops.
                this.frameCount++;
            } else if (this.panelIndex != 0) {
                this.glowEffect.update();
            }
            if (this.panelIndex != 0) {
                this.currentPanel.update();
            }
        }
    }

    /**
     * Starts showing the gift above the striker. Call resetGift() first to replay the frame
     * sequence, because frameCount is not cleared here.
     */
    public final void enter() {
        // The panel is selected with the level saved by selectPanel, so selectPanel must run
        // first.
        if (this.panelIndex != 0) {
            this.currentPanel.select(this.panelLevel);
        }
        this.posX = GameContext.striker.getX();
        // 80 units above the striker's position.
        this.posY = GameContext.striker.getY() - 80.0f;
        // Size 0 and angle 0 are the starting values the grow phase adds to each frame.
        this.scaleX = 0.0f;
        this.rotation = 0.0f;
        // update() and draw() work only while this is false.
        this.hidden = false;
        this.shrinkDone = false;
    }
}
