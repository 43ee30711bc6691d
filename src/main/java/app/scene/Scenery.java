/*
 * Lays out a looping parallax background: three side-by-side copies each of a backdrop, a hill, a
 * mid-layer strip and a tree layer, plus a sky sprite and two shared popup animations. The
 * constructor and start() place each trio around x = 0, one layer step apart. Each update() first
 * advances every copy, then moves any copy that has drifted about two steps from the camera to the
 * other side of its trio, so three copies keep covering the view as the camera scrolls. Drawing is
 * split across draw(), stop() and finish(), and all three must run for the full scene to appear.
 * Construction also writes the global GameConstants.scoreStep.
 */
package app.scene;

import app.game.Behavior;
import app.game.GameConstants;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.PopupAnimation;

/**
 * The same layout numbers appear in three places that must agree: the constructor, start() and the
 * wrap checks in update(). Changing a spacing in only one of them breaks the tiling.
 */
public final class Scenery extends Behavior {

    /**
     * Scale factors for the tree layer. spriteWidth also sets the tree step, imageWidth *
     * spriteWidth, so with imageWidth = 100 the trees sit 160 apart. The extra 0.001 added to the
     * width scale makes each copy slightly wider than its step.
     */
    private final float spriteWidth;
    private final float spriteHeight;
    /**
     * Scale factors for the mid-layer strips. tileWidth also fixes their step, imageWidth *
     * tileWidth, which every strip wrap test and relocation in update() uses.
     */
    private final float tileWidth;
    private final float tileHeight;

    /**
     * Drawn only in finish(), and never positioned or updated in this class.
     */
    private GroundSprite skyBackground;
    private Ribbon backdrop;
    private Ribbon backdropRight;
    private Ribbon backdropLeft;

    private Backdrop hillCenter;
    private Backdrop hillRight;
    private Backdrop hillLeft;

    /**
     * Unlike the other trios, these copies do not move by a fixed jump. A wrapped copy is
     * re-placed one step beyond whichever of the other two is outermost, so the strip stays joined
     * even if updatePhysics() has shifted copies apart.
     */
    private Trailer pipeCenter;
    private Trailer pipeRight;
    private Trailer pipeLeft;

    private DampedSprite treeCenter;
    private DampedSprite treeRight;
    private DampedSprite treeLeft;

    /**
     * Shared instances taken from ServiceRegistry. The positions written in update() and the
     * renders in finish() act on the same objects that other code holds.
     */
    private PopupAnimation sun;
    private PopupAnimation moon;

     public Scenery() {

         spriteWidth = 1.6f;
         spriteHeight = 1.8f;

         tileWidth = 0.8f;
         tileHeight = 0.8f;


         reset();

         // A static field shared across the program. Every Scenery construction writes 960 to it,
         // whatever value it held before.
         GameConstants.scoreStep = 960;

        this.skyBackground = new GroundSprite();
        this.backdrop = new Ribbon();
        this.backdropRight = new Ribbon();
        this.backdropLeft = new Ribbon();
        backdrop.setPosition(0, 0);
        // Backdrop copies sit one imageWidth apart, at -imageWidth, 0 and +imageWidth. With imageWidth = 100 that is -100,
        // 0, 100.
        backdropRight.setPosition(ServiceRegistry.xmasGround.imageWidth, 0);
        backdropLeft.setPosition(-ServiceRegistry.xmasGround.imageWidth, 0);

        this.hillCenter = new Backdrop();
        this.hillRight = new Backdrop();
        this.hillLeft = new Backdrop();

        // Hills use scale 1, so their step comes from imageWidth * 2 alone.
        hillCenter.setScale(1, 1);
        hillCenter.setPosition(0, 40);
        hillRight.setScale(1, 1);
        // Hill copies are spaced imageWidth * 2 apart, so the three of them span imageWidth * 6.
        hillRight.setPosition(ServiceRegistry.xmasFront1.imageWidth * 2, 40);
        hillLeft.setScale(1, 1);
        hillLeft.setPosition(-ServiceRegistry.xmasFront1.imageWidth * 2, 40);

        this.pipeCenter = new Trailer(ServiceRegistry.xmasMidLayer, 0.16f, 0.18f);
        this.pipeRight = new Trailer(ServiceRegistry.xmasMidLayer, 0.16f, 0.18f);
        this.pipeLeft = new Trailer(ServiceRegistry.xmasMidLayer, 0.16f, 0.18f);

        // The scale is tileWidth + 0.002 while the step between copies is imageWidth * tileWidth, so
        // neighbours overlap slightly. With imageWidth = 100 the step is 80 and the drawn width is 80.2.
        pipeCenter.setScale(tileWidth + 0.002f, tileHeight);
        pipeCenter.setPosition(0, 0);
        // Min bounds start equal to each copy's x position, while max bounds stay at x = 0 for all
        // three. A wrap later replaces both: min with the new position and max with the camera
        // position.
        pipeCenter.setMinBounds(0, -64);
        pipeCenter.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
        pipeRight.setScale(tileWidth + 0.002f, tileHeight);
        pipeRight.setPosition(0 + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, 0);
        pipeRight.setMinBounds(0 + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, -64);
        pipeRight.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
        pipeLeft.setScale(tileWidth + 0.002f, tileHeight);
        pipeLeft.setPosition(0 - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, 0);
        pipeLeft.setMinBounds(0 - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, -64);
        pipeLeft.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());

        this.treeCenter = new DampedSprite();
        this.treeRight = new DampedSprite();
        this.treeLeft = new DampedSprite();
        treeCenter.setScale(spriteWidth + 0.001f, spriteHeight);
        treeCenter.setPosition(0, 0);
        treeCenter.setTargetPosition(0, 0);
        // Tree anchors start at (0, -defaultHeight) and change only when a tree copy wraps, when
        // they take the round camera's position.
        treeCenter.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());
        treeRight.setScale(spriteWidth + 0.001f, spriteHeight);
        // Tree copies are spaced imageWidth * spriteWidth apart, with target and position starting
        // equal.
        treeRight.setPosition(0 + ServiceRegistry.xmasLastLayer.imageWidth * spriteWidth, 0);
        treeRight.setTargetPosition(0 + ServiceRegistry.xmasLastLayer.imageWidth * spriteWidth, 0);
        treeRight.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());
        treeLeft.setScale(spriteWidth + 0.001f, spriteHeight);
        treeLeft.setPosition(0 - ServiceRegistry.xmasLastLayer.imageWidth * spriteWidth, 0);
        treeLeft.setTargetPosition(0 - ServiceRegistry.xmasLastLayer.imageWidth * spriteWidth, 0);
        treeLeft.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());

        // These are the registry's own instances, not copies, so the anchors set in update() apply
        // to every holder of them.
        this.sun = ServiceRegistry.snowPopup;
        this.moon = ServiceRegistry.snowPopup2;

         // Running update() once here applies the wrap checks and sets the sun and moon anchors
         // before the first frame.
         update();
    }

    /**
     * Puts every copy back at its constructor layout, discarding any wrap or physics drift. It
     * leaves the sky, sun, moon and scoreStep alone and does not run update(). If the camera is
     * already far from the origin, the wrap checks wait for the next update().
     */
    @Override
    public final void start() {
        /* Parallax Initialization */
        backdrop.setPosition(0, 0);
        backdropRight.setPosition(ServiceRegistry.xmasGround.imageWidth, 0);
        backdropLeft.setPosition(-ServiceRegistry.xmasGround.imageWidth, 0);
        hillCenter.setScale(1, 1);
        hillCenter.setPosition(0, 40);
        hillRight.setScale(1, 1);
        hillRight.setPosition(ServiceRegistry.xmasFront1.imageWidth * 2, 40);
        hillLeft.setScale(1, 1);
        hillLeft.setPosition(-ServiceRegistry.xmasFront1.imageWidth * 2, 40);
        pipeCenter.setScale(tileWidth + 0.002f, tileHeight);
        pipeCenter.setPosition(0, 0);
        pipeCenter.setMinBounds(0, -64);
        pipeCenter.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
        pipeRight.setScale(tileWidth + 0.002f, tileHeight);
        pipeRight.setPosition(0 + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, 0);
        pipeRight.setMinBounds(0 + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, -64);
        pipeRight.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
        pipeLeft.setScale(tileWidth + 0.002f, tileHeight);
        pipeLeft.setPosition(0 - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, 0);
        pipeLeft.setMinBounds(0 - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, -64);
        pipeLeft.setMaxBounds(0, -GameContext.roundCamera.getDefaultHeight());
        treeCenter.setScale(spriteWidth + 0.001f, spriteHeight);
        treeCenter.setPosition(0, 0);
        treeCenter.setTargetPosition(0 , 0);
        treeCenter.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());
        treeRight.setScale(spriteWidth + 0.001f, spriteHeight);
        treeRight.setPosition(0 + ServiceRegistry.xmasLastLayer.imageWidth * spriteWidth, 0);
        treeRight.setTargetPosition(0 + ServiceRegistry.xmasLastLayer.imageWidth * spriteWidth, 0);
        treeRight.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());
        treeLeft.setScale(spriteWidth + 0.001f, spriteHeight);
        treeLeft.setPosition(0 - ServiceRegistry.xmasLastLayer.imageWidth * spriteWidth, 0);
        treeLeft.setTargetPosition(0  - ServiceRegistry.xmasLastLayer.imageWidth * spriteWidth, 0);
        treeLeft.setAnchorPosition(0, -GameContext.roundCamera.getDefaultHeight());
    }

    /**
     * Draws the trees, then the hills, then the backdrops. The mid-layer strips are drawn in
     * stop() and the sky, sun and moon in finish(), so this call alone leaves gaps in the scene.
     */
    @Override
    public final void draw() {
        treeCenter.draw();
        treeRight.draw();
        treeLeft.draw();
        hillCenter.draw();
        hillRight.draw();
        hillLeft.draw();
        backdrop.draw();
        backdropRight.draw();
        backdropLeft.draw();
    }

    /**
     * Motion runs before the wrap checks, so each check compares the camera with the position
     * reached this frame. Within each trio the copies are tested one after another, so a later
     * copy sees any move an earlier one just made.
     */
    @Override
    public final void update() {
        /* Parallax Update */
        pipeCenter.updatePhysics();
        pipeRight.updatePhysics();
        pipeLeft.updatePhysics();
        treeCenter.applyDamping();
        treeRight.applyDamping();
        treeLeft.applyDamping();
        hillCenter.update();
        hillRight.update();
        hillLeft.update();
        /* Each layer has three copies; a copy that falls too far behind the camera jumps to the other side */
        if(Engine.getCamera().getPositionX() - backdrop.getX() <= ServiceRegistry.xmasGround.imageWidth * -2) {
            backdrop.setPosition(backdrop.getX() - ServiceRegistry.xmasGround.imageWidth * 3, backdrop.getY());
        }
        else if(Engine.getCamera().getPositionX() - backdrop.getX() >= ServiceRegistry.xmasGround.imageWidth * 2) {
            backdrop.setPosition(backdrop.getX() + ServiceRegistry.xmasGround.imageWidth * 3, backdrop.getY());
        }
        if(Engine.getCamera().getPositionX() - backdropRight.getX() <= ServiceRegistry.xmasGround.imageWidth * -2) {
            backdropRight.setPosition(backdropRight.getX() - ServiceRegistry.xmasGround.imageWidth * 3, backdropRight.getY());
        }
        else if(Engine.getCamera().getPositionX() - backdropRight.getX() >= ServiceRegistry.xmasGround.imageWidth * 2) {
            backdropRight.setPosition(backdropRight.getX() + ServiceRegistry.xmasGround.imageWidth * 3, backdropRight.getY());
        }
        if(Engine.getCamera().getPositionX() - backdropLeft.getX() <= ServiceRegistry.xmasGround.imageWidth * -2) {
            backdropLeft.setPosition(backdropLeft.getX() - ServiceRegistry.xmasGround.imageWidth * 3, backdropLeft.getY());
        }
        else if(Engine.getCamera().getPositionX() - backdropLeft.getX() >= ServiceRegistry.xmasGround.imageWidth * 2) {
            backdropLeft.setPosition(backdropLeft.getX() + ServiceRegistry.xmasGround.imageWidth * 3, backdropLeft.getY());
        }

        // The threshold on either side is 2 hill spacings (imageWidth * 4). The jump is 3
        // spacings (imageWidth * 6).
        if(Engine.getCamera().getPositionX() - hillCenter.getX() <= -ServiceRegistry.xmasFront1.imageWidth * 2 * 2) {
            hillCenter.setPosition(hillCenter.getX() - ServiceRegistry.xmasFront1.imageWidth * 3 * 2, hillCenter.getY());
        }
        else if(Engine.getCamera().getPositionX() - hillCenter.getX() >= ServiceRegistry.xmasFront1.imageWidth * 2 * 2) {
            hillCenter.setPosition(hillCenter.getX() + ServiceRegistry.xmasFront1.imageWidth * 3 * 2, hillCenter.getY());
        }
        if(Engine.getCamera().getPositionX() - hillRight.getX() <= -ServiceRegistry.xmasFront1.imageWidth * 2 * 2) {
            hillRight.setPosition(hillRight.getX() - ServiceRegistry.xmasFront1.imageWidth * 3 * 2, hillRight.getY());
        }
        else if(Engine.getCamera().getPositionX() - hillRight.getX() >= ServiceRegistry.xmasFront1.imageWidth * 2 * 2) {
            hillRight.setPosition(hillRight.getX() + ServiceRegistry.xmasFront1.imageWidth * 3 * 2, hillRight.getY());
        }
        if(Engine.getCamera().getPositionX() - hillLeft.getX() <= -ServiceRegistry.xmasFront1.imageWidth * 2 * 2) {
            hillLeft.setPosition(hillLeft.getX() - ServiceRegistry.xmasFront1.imageWidth * 3 * 2, hillLeft.getY());
        }
        else if(Engine.getCamera().getPositionX() - hillLeft.getX() >= ServiceRegistry.xmasFront1.imageWidth * 2 * 2) {
            hillLeft.setPosition(hillLeft.getX() + ServiceRegistry.xmasFront1.imageWidth * 3 * 2, hillLeft.getY());
        }

        // Let s = imageWidth * tileWidth. A copy more than 2s right of the camera moves to s left
        // of the leftmost of the other two copies. A copy more than 2s left of the camera moves to
        // s right of the rightmost. Its y comes from that neighbour. The tests are strict, so a
        // copy exactly 2s away stays put.
        if (Engine.getCamera().getPositionX() - pipeRight.getX() < -ServiceRegistry.xmasMidLayer.imageWidth * 2 * tileWidth) {
            // pipeCenter.x > pipeLeft.x means pipeLeft is the leftmost other copy. On a tie the
            // else branch attaches to pipeCenter.
            if (pipeCenter.getX() > pipeLeft.getX()) {
                pipeRight.setPosition(pipeLeft.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeLeft.getY());
                pipeRight.setMinBounds(pipeLeft.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeLeft.getY());
                // The new min bounds equal the new position, and the max bounds take the round
                // camera's position at the moment of the wrap rather than the layout's x = 0.
                pipeRight.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            } else {
                pipeRight.setPosition(pipeCenter.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeCenter.getY());
                pipeRight.setMinBounds(pipeCenter.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeCenter.getY());
                pipeRight.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            }
        }
        else if (Engine.getCamera().getPositionX() - pipeRight.getX() > ServiceRegistry.xmasMidLayer.imageWidth * 2 * tileWidth) {
            // Here the larger x of pipeCenter and pipeLeft picks the rightmost neighbour to attach
            // to.
            if (pipeCenter.getX() > pipeLeft.getX()) {
                pipeRight.setPosition(pipeCenter.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeCenter.getY());
                pipeRight.setMinBounds(pipeCenter.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeCenter.getY());
                pipeRight.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            } else {
                pipeRight.setPosition(pipeLeft.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeLeft.getY());
                pipeRight.setMinBounds(pipeLeft.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeLeft.getY());
                pipeRight.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            }
        }

        // Example with s = 80, copies at -80, 0 and 80, and the camera at 250: pipeRight gives
        // 170, not over 160, and stays. pipeCenter gives 250, so it goes to pipeRight + 80 = 160.
        // pipeLeft then gives 330, finds pipeCenter now rightmost and goes to 160 + 80 = 240,
        // leaving copies at 80, 160 and 240.
        if (Engine.getCamera().getPositionX() - pipeCenter.getX() < -ServiceRegistry.xmasMidLayer.imageWidth * 2 * tileWidth) {
            if (pipeRight.getX() > pipeLeft.getX()) {
                pipeCenter.setPosition(pipeLeft.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeLeft.getY());
                pipeCenter.setMinBounds(pipeLeft.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeLeft.getY());
                pipeCenter.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            } else {
                pipeCenter.setPosition(pipeRight.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeRight.getY());
                pipeCenter.setMinBounds(pipeRight.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeRight.getY());
                pipeCenter.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            }
        }
        else if (Engine.getCamera().getPositionX() - pipeCenter.getX() > ServiceRegistry.xmasMidLayer.imageWidth * 2 * tileWidth) {
            if (pipeRight.getX() > pipeLeft.getX()) {
                pipeCenter.setPosition(pipeRight.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeRight.getY());
                pipeCenter.setMinBounds(pipeRight.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeRight.getY());
                pipeCenter.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            } else {
                pipeCenter.setPosition(pipeLeft.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeLeft.getY());
                pipeCenter.setMinBounds(pipeLeft.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeLeft.getY());
                pipeCenter.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            }
        }

        // pipeLeft is tested last, so it can attach to a neighbour that moved earlier in this same
        // frame, as in the example above.
        if (Engine.getCamera().getPositionX() - pipeLeft.getX() < -ServiceRegistry.xmasMidLayer.imageWidth * 2 * tileWidth) {
            if (pipeCenter.getX() > pipeRight.getX()) {
                pipeLeft.setPosition(pipeRight.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeRight.getY());
                pipeLeft.setMinBounds(pipeRight.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeRight.getY());
                pipeLeft.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            } else {
                pipeLeft.setPosition(pipeCenter.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeCenter.getY());
                pipeLeft.setMinBounds(pipeCenter.getX() - ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeCenter.getY());
                pipeLeft.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            }
        }
        else if (Engine.getCamera().getPositionX() - pipeLeft.getX() > ServiceRegistry.xmasMidLayer.imageWidth * 2 * tileWidth) {
            if (pipeCenter.getX() > pipeRight.getX()) {
                pipeLeft.setPosition(pipeCenter.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeCenter.getY());
                pipeLeft.setMinBounds(pipeCenter.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeCenter.getY());
                pipeLeft.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            } else {
                pipeLeft.setPosition(pipeRight.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeRight.getY());
                pipeLeft.setMinBounds(pipeRight.getX() + ServiceRegistry.xmasMidLayer.imageWidth * tileWidth, pipeRight.getY());
                pipeLeft.setMaxBounds(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
            }
        }

        // Trees use the fixed three-step jump, like the backdrops. The threshold is two steps
        // (imageWidth * spriteWidth * 2).
        if(Engine.getCamera().getPositionX() - treeCenter.getX() < -ServiceRegistry.xmasLastLayer.imageWidth * 2 * spriteWidth) {
            treeCenter.setPosition(treeCenter.getX() - ServiceRegistry.xmasLastLayer.imageWidth * 3 * spriteWidth, treeCenter.getY());
            // The target is set to the position just reached, so target and position agree again
            // after the jump, as they do at layout time.
            treeCenter.setTargetPosition(treeCenter.getX(), treeCenter.getY());
            // The anchor becomes the round camera's position at the wrap, replacing the (0,
            // -defaultHeight) set at layout.
            treeCenter.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
        }
        else if(Engine.getCamera().getPositionX() - treeCenter.getX() > ServiceRegistry.xmasLastLayer.imageWidth * 2 * spriteWidth) {
            treeCenter.setPosition(treeCenter.getX() + ServiceRegistry.xmasLastLayer.imageWidth * 3 * spriteWidth, treeCenter.getY());
            treeCenter.setTargetPosition(treeCenter.getX(), treeCenter.getY());
            treeCenter.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
        }
        if(Engine.getCamera().getPositionX() - treeRight.getX() < -ServiceRegistry.xmasLastLayer.imageWidth * 2 * spriteWidth) {
            treeRight.setPosition(treeRight.getX() - ServiceRegistry.xmasLastLayer.imageWidth * 3 * spriteWidth, treeRight.getY());
            treeRight.setTargetPosition(treeRight.getX(), treeRight.getY());
            treeRight.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
        }
        else if(Engine.getCamera().getPositionX() - treeRight.getX() > ServiceRegistry.xmasLastLayer.imageWidth * 2 * spriteWidth) {
            treeRight.setPosition(treeRight.getX() + ServiceRegistry.xmasLastLayer.imageWidth * 3 * spriteWidth, treeRight.getY());
            treeRight.setTargetPosition(treeRight.getX(), treeRight.getY());
            treeRight.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
        }
        if(Engine.getCamera().getPositionX() - treeLeft.getX() < -ServiceRegistry.xmasLastLayer.imageWidth * 2 * spriteWidth) {
            treeLeft.setPosition(treeLeft.getX() - ServiceRegistry.xmasLastLayer.imageWidth * 3 * spriteWidth, treeLeft.getY());
            treeLeft.setTargetPosition(treeLeft.getX(), treeLeft.getY());
            treeLeft.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
        }
        else if(Engine.getCamera().getPositionX() - treeLeft.getX() > ServiceRegistry.xmasLastLayer.imageWidth * 2 * spriteWidth) {
            treeLeft.setPosition(treeLeft.getX() + ServiceRegistry.xmasLastLayer.imageWidth * 3 * spriteWidth, treeLeft.getY());
            treeLeft.setTargetPosition(treeLeft.getX(), treeLeft.getY());
            treeLeft.setAnchorPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
        }
        /* Sun Moon Coordinate */
        sun.setPosition(85f, -50);
        sun.update();
        moon.setPosition(180f, -50);
        moon.update();
        // Backdrops are updated after their wrap checks, so a copy that just jumped is updated at its
        // new position in this same frame.
        backdrop.update();
        backdropRight.update();
        backdropLeft.update();
    }

    @Override
    public final void stop() {
        // The pipe copies' draw() calls happen here, not in draw().
        pipeCenter.draw();
        pipeRight.draw();
        pipeLeft.draw();
    }

    @Override
    public final void finish() {
        // The sky is drawn before any sun or moon render call.
        skyBackground.draw();
        sun.render(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY() + 10);
        moon.render(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
        sun.render(GameContext.roundCamera.getPositionX() + 180, GameContext.roundCamera.getPositionY() - 20);
        moon.render(GameContext.roundCamera.getPositionX() + 185, GameContext.roundCamera.getPositionY() + 10);
    }
}
