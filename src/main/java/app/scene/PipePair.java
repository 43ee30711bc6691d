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
                ServiceRegistry.cityBuilding03_1.imageX, ServiceRegistry.cityBuilding03_1.imageY,
                ServiceRegistry.cityBuilding03_1.imageWidth, ServiceRegistry.cityBuilding03_1.imageHeight);

        bottomPipe = new Quad(ServiceRegistry.cityBuilding03_2,
                ServiceRegistry.cityBuilding03_2.imageX, ServiceRegistry.cityBuilding03_2.imageY,
                ServiceRegistry.cityBuilding03_2.imageWidth, ServiceRegistry.cityBuilding03_2.imageHeight);

        // The top anchor exceeds the bottom's by pipeTopTexture.imageHeight, which stacks the top piece
        // above the bottom under the same posY.
        topPipe.setAnchor(0, ServiceRegistry.cityBuilding03_1.imageHeight + ServiceRegistry.cityBuilding03_2.imageHeight);
        bottomPipe.setAnchor(0, ServiceRegistry.cityBuilding03_2.imageHeight);
    }

    @Override
    public final boolean isActive() {
        // The pair stays active within a 200 margin of the view on either side. The right edge
        // used is posX + imageWidth * scaleX. With posX = 500, imageWidth = 50 and scale 1, it deactivates
        // once left > 750.
        if (GameContext.roundCamera.getRight() < posX - 200) {
            return false;
        }
        else return !(GameContext.roundCamera.getPositionX() > posX + ServiceRegistry.cityBuilding03_2.imageWidth * scaleX + 200);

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
