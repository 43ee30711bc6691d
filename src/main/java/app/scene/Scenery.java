package app.scene;

import app.game.Behavior;
import app.game.GameConstants;
import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.PopupAnimation;

/**
 * Background scenery built from tiled layers (backdrop, hills, pipes, trees), three copies per
 * layer, plus a shared sun and moon. Each copy that drifts too far from the camera is moved to the
 * far side of the other two.
 */
public final class Scenery extends Behavior {

    private final float spriteWidth;
    private final float spriteHeight;
    private final float tileWidth;
    private final float tileHeight;

    private GroundSprite skyBackground;
    private Ribbon backdrop;
    private Ribbon backdropRight;
    private Ribbon backdropLeft;

    private Backdrop hillCenter;
    private Backdrop hillRight;
    private Backdrop hillLeft;

    private SlowTrail pipeCenter;
    private SlowTrail pipeRight;
    private SlowTrail pipeLeft;

    private DampedSprite treeCenter;
    private DampedSprite treeRight;
    private DampedSprite treeLeft;

    private PopupAnimation sun;
    private PopupAnimation moon;

     /**
      * The layout set here is repeated field for field in start(). The two must be changed
      * together, or a restarted scene will differ from a new one.
      */
     public Scenery() {

         spriteWidth = 1.6f;
         spriteHeight = 1.8f;

         tileWidth = 0.8f;
         tileHeight = 0.8f;


         init();

         // This is a global static, so every new Scenery sets it back to 960.
         GameConstants.scoreStep = 960;

        this.skyBackground = new GroundSprite();
        this.backdrop = new Ribbon();
        this.backdropRight = new Ribbon();
        this.backdropLeft = new Ribbon();
        backdrop.setPosition(0, 0);
        // Backdrop copies sit one srcX apart, at -srcX, 0 and +srcX. With srcX = 100 that is -100,
        // 0, 100.
        backdropRight.setPosition(ServiceRegistry.backdropTexture.srcX, 0);
        backdropLeft.setPosition(-ServiceRegistry.backdropTexture.srcX, 0);

        this.hillCenter = new Backdrop();
        this.hillRight = new Backdrop();
        this.hillLeft = new Backdrop();

        hillCenter.setScale(1, 1);
        hillCenter.setPosition(0, 40);
        hillRight.setScale(1, 1);
        // Hill copies are spaced srcX * 2 apart, so the three of them span srcX * 6.
        hillRight.setPosition(ServiceRegistry.hillTexture.srcX * 2, 40);
        hillLeft.setScale(1, 1);
        hillLeft.setPosition(-ServiceRegistry.hillTexture.srcX * 2, 40);

        this.pipeCenter = new SlowTrail();
        this.pipeRight = new SlowTrail();
        this.pipeLeft = new SlowTrail();

        // The scale is tileWidth + 0.002 while the step between copies is srcX * tileWidth, so
        // neighbours overlap slightly. With srcX = 100 the step is 80 and the drawn width is 80.2.
        pipeCenter.setScale(tileWidth + 0.002f, tileHeight);
        pipeCenter.setPosition(0, 0);
        pipeCenter.setAnchor(0, -64);
        pipeCenter.setOffset(0, -GameContext.soundManager.getHeight());
        pipeRight.setScale(tileWidth + 0.002f, tileHeight);
        pipeRight.setPosition(0 + ServiceRegistry.pipeTexture.srcX * tileWidth, 0);
        pipeRight.setAnchor(0 + ServiceRegistry.pipeTexture.srcX * tileWidth, -64);
        pipeRight.setOffset(0, -GameContext.soundManager.getHeight());
        pipeLeft.setScale(tileWidth + 0.002f, tileHeight);
        pipeLeft.setPosition(0 - ServiceRegistry.pipeTexture.srcX * tileWidth, 0);
        pipeLeft.setAnchor(0 - ServiceRegistry.pipeTexture.srcX * tileWidth, -64);
        pipeLeft.setOffset(0, -GameContext.soundManager.getHeight());

        this.treeCenter = new DampedSprite();
        this.treeRight = new DampedSprite();
        this.treeLeft = new DampedSprite();
        treeCenter.setScale(spriteWidth + 0.001f, spriteHeight);
        treeCenter.setPosition(0, 0);
        treeCenter.setTargetPosition(0, 0);
        treeCenter.setAnchorPosition(0, -GameContext.soundManager.getHeight());
        treeRight.setScale(spriteWidth + 0.001f, spriteHeight);
        // Tree copies are spaced srcX * spriteWidth apart, with target and position starting
        // equal.
        treeRight.setPosition(0 + ServiceRegistry.treeTexture.srcX * spriteWidth, 0);
        treeRight.setTargetPosition(0 + ServiceRegistry.treeTexture.srcX * spriteWidth, 0);
        treeRight.setAnchorPosition(0, -GameContext.soundManager.getHeight());
        treeLeft.setScale(spriteWidth + 0.001f, spriteHeight);
        treeLeft.setPosition(0 - ServiceRegistry.treeTexture.srcX * spriteWidth, 0);
        treeLeft.setTargetPosition(0 - ServiceRegistry.treeTexture.srcX * spriteWidth, 0);
        treeLeft.setAnchorPosition(0, -GameContext.soundManager.getHeight());

        // These are the registry's own instances, not copies, so the anchors set in draw() apply
        // to every holder of them.
        this.sun = ServiceRegistry.sunAnimation;
        this.moon = ServiceRegistry.moonAnimation;

         // Running draw() once here applies the wrap checks and sets the sun and moon anchors
         // before the first frame.
         draw();
    }

    @Override
    public final void start() {
        /* Parallax Initialization */
        backdrop.setPosition(0, 0);
        backdropRight.setPosition(ServiceRegistry.backdropTexture.srcX, 0);
        backdropLeft.setPosition(-ServiceRegistry.backdropTexture.srcX, 0);
        hillCenter.setScale(1, 1);
        hillCenter.setPosition(0, 40);
        hillRight.setScale(1, 1);
        hillRight.setPosition(ServiceRegistry.hillTexture.srcX * 2, 40);
        hillLeft.setScale(1, 1);
        hillLeft.setPosition(-ServiceRegistry.hillTexture.srcX * 2, 40);
        pipeCenter.setScale(tileWidth + 0.002f, tileHeight);
        pipeCenter.setPosition(0, 0);
        pipeCenter.setAnchor(0, -64);
        pipeCenter.setOffset(0, -GameContext.soundManager.getHeight());
        pipeRight.setScale(tileWidth + 0.002f, tileHeight);
        pipeRight.setPosition(0 + ServiceRegistry.pipeTexture.srcX * tileWidth, 0);
        pipeRight.setAnchor(0 + ServiceRegistry.pipeTexture.srcX * tileWidth, -64);
        pipeRight.setOffset(0, -GameContext.soundManager.getHeight());
        pipeLeft.setScale(tileWidth + 0.002f, tileHeight);
        pipeLeft.setPosition(0 - ServiceRegistry.pipeTexture.srcX * tileWidth, 0);
        pipeLeft.setAnchor(0 - ServiceRegistry.pipeTexture.srcX * tileWidth, -64);
        pipeLeft.setOffset(0, -GameContext.soundManager.getHeight());
        treeCenter.setScale(spriteWidth + 0.001f, spriteHeight);
        treeCenter.setPosition(0, 0);
        treeCenter.setTargetPosition(0 , 0);
        treeCenter.setAnchorPosition(0, -GameContext.soundManager.getHeight());
        treeRight.setScale(spriteWidth + 0.001f, spriteHeight);
        treeRight.setPosition(0 + ServiceRegistry.treeTexture.srcX * spriteWidth, 0);
        treeRight.setTargetPosition(0 + ServiceRegistry.treeTexture.srcX * spriteWidth, 0);
        treeRight.setAnchorPosition(0, -GameContext.soundManager.getHeight());
        treeLeft.setScale(spriteWidth + 0.001f, spriteHeight);
        treeLeft.setPosition(0 - ServiceRegistry.treeTexture.srcX * spriteWidth, 0);
        treeLeft.setTargetPosition(0  - ServiceRegistry.treeTexture.srcX * spriteWidth, 0);
        treeLeft.setAnchorPosition(0, -GameContext.soundManager.getHeight());
    }

    @Override
    public final void update() {
        treeCenter.update();
        treeRight.update();
        treeLeft.update();
        hillCenter.update();
        hillRight.update();
        hillLeft.update();
        backdrop.update();
        backdropRight.update();
        backdropLeft.update();
    }

    @Override
    public final void draw() {
        /* Parallax Update */
        pipeCenter.follow();
        pipeRight.follow();
        pipeLeft.follow();
        treeCenter.applyDamping();
        treeRight.applyDamping();
        treeLeft.applyDamping();
        hillCenter.draw();
        hillRight.draw();
        hillLeft.draw();
        /* Each layer has three copies; a copy that falls too far behind the camera jumps to the other side */
        if(Engine.getInstance().getCameraX() - backdrop.getX() <= ServiceRegistry.backdropTexture.srcX * -2) {
            backdrop.setPosition(backdrop.getX() - ServiceRegistry.backdropTexture.srcX * 3, backdrop.getY());
        }
        else if(Engine.getInstance().getCameraX() - backdrop.getX() >= ServiceRegistry.backdropTexture.srcX * 2) {
            backdrop.setPosition(backdrop.getX() + ServiceRegistry.backdropTexture.srcX * 3, backdrop.getY());
        }
        if(Engine.getInstance().getCameraX() - backdropRight.getX() <= ServiceRegistry.backdropTexture.srcX * -2) {
            backdropRight.setPosition(backdropRight.getX() - ServiceRegistry.backdropTexture.srcX * 3, backdropRight.getY());
        }
        else if(Engine.getInstance().getCameraX() - backdropRight.getX() >= ServiceRegistry.backdropTexture.srcX * 2) {
            backdropRight.setPosition(backdropRight.getX() + ServiceRegistry.backdropTexture.srcX * 3, backdropRight.getY());
        }
        if(Engine.getInstance().getCameraX() - backdropLeft.getX() <= ServiceRegistry.backdropTexture.srcX * -2) {
            backdropLeft.setPosition(backdropLeft.getX() - ServiceRegistry.backdropTexture.srcX * 3, backdropLeft.getY());
        }
        else if(Engine.getInstance().getCameraX() - backdropLeft.getX() >= ServiceRegistry.backdropTexture.srcX * 2) {
            backdropLeft.setPosition(backdropLeft.getX() + ServiceRegistry.backdropTexture.srcX * 3, backdropLeft.getY());
        }

        // This is the left-side threshold in hill spacings: 2 spacings (srcX * 4). The jump is 3
        // spacings (srcX * 6).
        if(Engine.getInstance().getCameraX() - hillCenter.getX() <= -ServiceRegistry.hillTexture.srcX * 2 * 2) {
            hillCenter.setPosition(hillCenter.getX() - ServiceRegistry.hillTexture.srcX * 3 * 2, hillCenter.getY());
        }
        else if(Engine.getInstance().getCameraX() - hillCenter.getX() >= ServiceRegistry.backdropTexture.srcX * 2) {
            hillCenter.setPosition(hillCenter.getX() + ServiceRegistry.hillTexture.srcX * 3 * 2, hillCenter.getY());
        }
        if(Engine.getInstance().getCameraX() - hillRight.getX() <= -ServiceRegistry.hillTexture.srcX * 2 * 2) {
            hillRight.setPosition(hillRight.getX() - ServiceRegistry.hillTexture.srcX * 3 * 2, hillRight.getY());
        }
        else if(Engine.getInstance().getCameraX() - hillRight.getX() >= ServiceRegistry.backdropTexture.srcX * 2) {
            hillRight.setPosition(hillRight.getX() + ServiceRegistry.hillTexture.srcX * 3 * 2, hillRight.getY());
        }
        if(Engine.getInstance().getCameraX() - hillLeft.getX() <= -ServiceRegistry.hillTexture.srcX * 2 * 2) {
            hillLeft.setPosition(hillLeft.getX() - ServiceRegistry.hillTexture.srcX * 3 * 2, hillLeft.getY());
        }
        else if(Engine.getInstance().getCameraX() - hillLeft.getX() >= ServiceRegistry.backdropTexture.srcX * 2) {
            hillLeft.setPosition(hillLeft.getX() + ServiceRegistry.hillTexture.srcX * 3 * 2, hillLeft.getY());
        }

        // Pipes do not shift by a fixed three steps. The moved copy is placed one step beyond
        // whichever of the other two lies furthest in that direction, so spacing recovers even if
        // copies have drifted.
        if (Engine.getInstance().getCameraX() - pipeRight.getX() < -ServiceRegistry.pipeTexture.srcX * 2 * tileWidth) {
            // pipeLeft is further left than pipeCenter, so it is the leftmost of the other two.
            if (pipeCenter.getX() > pipeLeft.getX()) {
                pipeRight.setPosition(pipeLeft.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeLeft.getY());
                pipeRight.setAnchor(pipeLeft.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeLeft.getY());
                // After a jump the offset is reset to the current left and top, not to the
                // constructor's (0, -height).
                pipeRight.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            } else {
                pipeRight.setPosition(pipeCenter.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeCenter.getY());
                pipeRight.setAnchor(pipeCenter.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeCenter.getY());
                pipeRight.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            }
        }
        else if (Engine.getInstance().getCameraX() - pipeRight.getX() > ServiceRegistry.pipeTexture.srcX * 2 * tileWidth) {
            // pipeCenter is the rightmost of the other two here, so pipeRight goes one step to its
            // right.
            if (pipeCenter.getX() > pipeLeft.getX()) {
                pipeRight.setPosition(pipeCenter.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeCenter.getY());
                pipeRight.setAnchor(pipeCenter.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeCenter.getY());
                pipeRight.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            } else {
                pipeRight.setPosition(pipeLeft.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeLeft.getY());
                pipeRight.setAnchor(pipeLeft.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeLeft.getY());
                pipeRight.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            }
        }

        // These checks run in sequence, so this one already sees pipeRight's new position if
        // pipeRight moved this frame. Reordering the three blocks changes which copy becomes the
        // reference.
        if (Engine.getInstance().getCameraX() - pipeCenter.getX() < -ServiceRegistry.pipeTexture.srcX * 2 * tileWidth) {
            if (pipeRight.getX() > pipeLeft.getX()) {
                pipeCenter.setPosition(pipeLeft.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeLeft.getY());
                pipeCenter.setAnchor(pipeLeft.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeLeft.getY());
                pipeCenter.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            } else {
                pipeCenter.setPosition(pipeRight.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeRight.getY());
                pipeCenter.setAnchor(pipeRight.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeRight.getY());
                pipeCenter.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            }
        }
        else if (Engine.getInstance().getCameraX() - pipeCenter.getX() > ServiceRegistry.pipeTexture.srcX * 2 * tileWidth) {
            if (pipeRight.getX() > pipeLeft.getX()) {
                pipeCenter.setPosition(pipeRight.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeRight.getY());
                pipeCenter.setAnchor(pipeRight.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeRight.getY());
                pipeCenter.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            } else {
                pipeCenter.setPosition(pipeLeft.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeLeft.getY());
                pipeCenter.setAnchor(pipeLeft.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeLeft.getY());
                pipeCenter.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            }
        }

        if (Engine.getInstance().getCameraX() - pipeLeft.getX() < -ServiceRegistry.pipeTexture.srcX * 2 * tileWidth) {
            if (pipeCenter.getX() > pipeRight.getX()) {
                pipeLeft.setPosition(pipeRight.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeRight.getY());
                pipeLeft.setAnchor(pipeRight.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeRight.getY());
                pipeLeft.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            } else {
                pipeLeft.setPosition(pipeCenter.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeCenter.getY());
                pipeLeft.setAnchor(pipeCenter.getX() - ServiceRegistry.pipeTexture.srcX * tileWidth, pipeCenter.getY());
                pipeLeft.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            }
        }
        else if (Engine.getInstance().getCameraX() - pipeLeft.getX() > ServiceRegistry.pipeTexture.srcX * 2 * tileWidth) {
            if (pipeCenter.getX() > pipeRight.getX()) {
                pipeLeft.setPosition(pipeCenter.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeCenter.getY());
                pipeLeft.setAnchor(pipeCenter.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeCenter.getY());
                pipeLeft.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            } else {
                pipeLeft.setPosition(pipeRight.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeRight.getY());
                pipeLeft.setAnchor(pipeRight.getX() + ServiceRegistry.pipeTexture.srcX * tileWidth, pipeRight.getY());
                pipeLeft.setOffset(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
            }
        }

        // Trees use the fixed three-step jump, like the backdrops. The threshold is two steps
        // (srcX * spriteWidth * 2).
        if(Engine.getInstance().getCameraX() - treeCenter.getX() < -ServiceRegistry.treeTexture.srcX * 2 * spriteWidth) {
            treeCenter.setPosition(treeCenter.getX() - ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeCenter.getY());
            treeCenter.setTargetPosition(treeCenter.getX() - ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeCenter.getY());
            // After a wrap the anchor becomes the current left and top, replacing the initial (0,
            // -height).
            treeCenter.setAnchorPosition(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
        }
        else if(Engine.getInstance().getCameraX() - treeCenter.getX() > ServiceRegistry.treeTexture.srcX * 2 * spriteWidth) {
            treeCenter.setPosition(treeCenter.getX() + ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeCenter.getY());
            treeCenter.setTargetPosition(treeCenter.getX() + ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeCenter.getY());
            treeCenter.setAnchorPosition(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
        }
        if(Engine.getInstance().getCameraX() - treeRight.getX() < -ServiceRegistry.treeTexture.srcX * 2 * spriteWidth) {
            treeRight.setPosition(treeRight.getX() - ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeRight.getY());
            treeRight.setTargetPosition(treeRight.getX() - ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeRight.getY());
            treeRight.setAnchorPosition(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
        }
        else if(Engine.getInstance().getCameraX() - treeRight.getX() > ServiceRegistry.treeTexture.srcX * 2 * spriteWidth) {
            treeRight.setPosition(treeRight.getX() + ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeRight.getY());
            treeRight.setTargetPosition(treeRight.getX() + ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeRight.getY());
            treeRight.setAnchorPosition(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
        }
        if(Engine.getInstance().getCameraX() - treeLeft.getX() < -ServiceRegistry.treeTexture.srcX * 2 * spriteWidth) {
            treeLeft.setPosition(treeLeft.getX() - ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeLeft.getY());
            treeLeft.setTargetPosition(treeLeft.getX() - ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeLeft.getY());
            treeLeft.setAnchorPosition(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
        }
        else if(Engine.getInstance().getCameraX() - treeLeft.getX() > ServiceRegistry.treeTexture.srcX * 2 * spriteWidth) {
            treeLeft.setPosition(treeLeft.getX() + ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeLeft.getY());
            treeLeft.setTargetPosition(treeLeft.getX() + ServiceRegistry.treeTexture.srcX * 3 * spriteWidth, treeLeft.getY());
            treeLeft.setAnchorPosition(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
        }
        /* Sun Moon Coordinate */
        sun.setAnchor(85f, -50);
        sun.update();
        moon.setAnchor(180f, -50);
        moon.update();
        // Backdrops are drawn after their wrap checks, so a copy that just jumped is drawn at its
        // new position in this same frame.
        backdrop.draw();
        backdropRight.draw();
        backdropLeft.draw();
    }

    @Override
    public final void stop() {
        // The pipe copies' update() calls happen here, not in update().
        pipeCenter.update();
        pipeRight.update();
        pipeLeft.update();
    }

    @Override
    public final void finish() {
        // The sky is updated before any sun or moon render call.
        skyBackground.update();
        // Each body is rendered twice. The second pair is offset about 180 to the right of the
        // first, with different vertical nudges.
        sun.render(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop() + 10);
        moon.render(GameContext.soundManager.getLeft(), GameContext.soundManager.getTop());
        sun.render(GameContext.soundManager.getLeft() + 180, GameContext.soundManager.getTop() - 20);
        moon.render(GameContext.soundManager.getLeft() + 185, GameContext.soundManager.getTop() + 10);
    }
}
