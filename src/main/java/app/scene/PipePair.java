package app.scene;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.graphics.Quad;

/**
 * A top and bottom pipe that share one transform and differ only in vertical anchor.
 */
public final class PipePair extends ActorBase {

    private Quad topPipe;
    private Quad bottomPipe;

    public PipePair() {

        super.reset();

        topPipe = new Quad(ServiceRegistry.cityBuilding03_1,
                ServiceRegistry.cityBuilding03_1.dstX, ServiceRegistry.cityBuilding03_1.dstY,
                ServiceRegistry.cityBuilding03_1.srcX, ServiceRegistry.cityBuilding03_1.srcY);

        bottomPipe = new Quad(ServiceRegistry.cityBuilding03_2,
                ServiceRegistry.cityBuilding03_2.dstX, ServiceRegistry.cityBuilding03_2.dstY,
                ServiceRegistry.cityBuilding03_2.srcX, ServiceRegistry.cityBuilding03_2.srcY);

        // The top anchor exceeds the bottom's by pipeTopTexture.srcY, which stacks the top piece
        // above the bottom under the same posY.
        topPipe.setAnchor(0, ServiceRegistry.cityBuilding03_1.srcY + ServiceRegistry.cityBuilding03_2.srcY);
        bottomPipe.setAnchor(0, ServiceRegistry.cityBuilding03_2.srcY);
    }

    @Override
    public final boolean isActive() {
        // The pair stays active within a 200 margin of the view on either side. The right edge
        // used is posX + srcX * scaleX. With posX = 500, srcX = 50 and scale 1, it deactivates
        // once left > 750.
        if (GameContext.roundCamera.getRight() < posX - 200) {
            return false;
        }
        else return !(GameContext.roundCamera.getPositionX() > posX + ServiceRegistry.cityBuilding03_2.srcX * scaleX + 200);

    }

    @Override
    public final void draw() {

        topPipe.setTransform(posX, posY, rotation, scaleX, scaleY);
        bottomPipe.setTransform(posX, posY, rotation, scaleX, scaleY);

    }

    @Override
    public final void update() {

        // Movement happens in update(). draw() only copies the current pose onto both quads.
        super.move();

    }
}
