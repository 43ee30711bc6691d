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

        topSprite = new Quad(topFrame, topFrame.dstX, topFrame.dstY, topFrame.srcWidth, topFrame.srcHeight);
        bottomSprite = new Quad(bottomFrame, bottomFrame.dstX, bottomFrame.dstY, bottomFrame.srcWidth, bottomFrame.srcHeight);

        topSprite.setAnchor(0, topFrame.srcY);
        bottomSprite.setAnchor(0, bottomFrame.srcY);

    }

    @Override
    public final void draw() {

        // The bottom sprite sits to the right of the top one, shifted by the top frame's srcX
        // times scaleX, so the pair stays joined at any scale.
        bottomSprite.setTransform(posX + topFrame.srcX * scaleX, posY, rotation, scaleX, scaleY);
        topSprite.setTransform(posX, posY, rotation, scaleX, scaleY);

    }

    @Override
    public final void update() {

        // The position advances here, and draw() applies it on its next call.
        move();

    }
}
