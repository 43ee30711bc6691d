package app.scene;

import app.game.Behavior;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.Quad;

public final class ScrollLayer extends Behavior {

    private AssetHandle topFrame;
    private AssetHandle bottomFrame;

    private Quad topSprite;
    private Quad bottomSprite;

    public ScrollLayer() {

        topFrame = ServiceRegistry.forestFront1;
        bottomFrame = ServiceRegistry.forestFront2;

        topSprite = new Quad(topFrame, topFrame.imageX, topFrame.imageY, topFrame.textureWidth, topFrame.textureHeight);
        bottomSprite = new Quad(bottomFrame, bottomFrame.imageX, bottomFrame.imageY, bottomFrame.textureWidth, bottomFrame.textureHeight);

        topSprite.setAnchor(0, topFrame.imageHeight);
        bottomSprite.setAnchor(0, bottomFrame.imageHeight);

    }

    @Override
    public final void draw() {

        // The bottom sprite sits to the right of the top one, shifted by the top frame's imageWidth
        // times scaleX, so the pair stays joined at any scale.
        bottomSprite.setTransform(posX + topFrame.imageWidth * scaleX, posY, rotation, scaleX, scaleY);
        topSprite.setTransform(posX, posY, rotation, scaleX, scaleY);

    }

    @Override
    public final void update() {

        // The position advances here, and draw() applies it on its next call.
        move();

    }
}
