/*
 * Shows one of three festival gift text images at a spot offset from the round camera, with a
 * pop-in and then a steady pulse. select chooses the image, places it and unhides the screen,
 * restarting the animation through resetPanel. update changes scale and frameCount each frame, and
 * draw places the current image at that scale.
 */
package app.screen;

import app.game2.GameContext;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Quad;

/**
 * Gift text that pops in and then pulses near the view. It does nothing while hidden is true.
 */
public final class SpringFestivalGiftScreen extends AbstractScreen {
    /**
     * Frames counted since select; this count decides whether update is in the pop-in phase or in
     * the rising or falling half of the pulse.
     */
    private int frameCount;

    private AssetHandle textLine1;
    private AssetHandle textLine2;
    private AssetHandle textLine3;

    private Quad textImage1;
    private Quad textImage2;
    private Quad textImage3;
    private Quad currentImage;


    public SpringFestivalGiftScreen() {
        reset();

        textLine1 = Engine.loadTexture("BeatItFly/Gift/Text_SpringFestivalL1.png");
        textLine2 = Engine.loadTexture("BeatItFly/Gift/Text_SpringFestivalL2.png");
        textLine3 = Engine.loadTexture("BeatItFly/Gift/Text_SpringFestivalL3.png");

        textImage1 = new Quad(textLine1, textLine1.imageX, textLine1.imageY, textLine1.imageWidth,textLine1.imageHeight);
        // The anchor is the image centre, so the image scales around its middle.
        textImage1.setAnchor(textLine1.imageWidth/2, textLine1.imageHeight/2);

        textImage2 = new Quad(textLine2, textLine2.imageX, textLine2.imageY, textLine2.imageWidth,textLine2.imageHeight);
        textImage2.setAnchor(textLine2.imageWidth/2, textLine2.imageHeight/2);

        textImage3 = new Quad(textLine3, textLine3.imageX, textLine3.imageY, textLine3.imageWidth,textLine3.imageHeight);
        textImage3.setAnchor(textLine3.imageWidth/2, textLine3.imageHeight/2);

        currentImage = textImage1;

        scale = 0;
        frameCount = 0;

    }

    //---- Common initialization.
    @Override
    public final void resetPanel() {
        reset();

        scale = 0.0f;
        frameCount = 0;
    }

    @Override
    public final void draw() {
        if (hidden)
            return;

        // This uses the scale that update() last advanced.
        currentImage.setPositionScaled(posX, posY, (float) scale);

    }

    @Override
    public final void select(int index) {
        resetPanel();

        // Index 0 only resets the animation and leaves hidden and the position unchanged. Indices
        // other than 1–3 keep the image chosen earlier while still showing the screen.
        if(index == 0){
        }
        else{
            if(index ==1){
                currentImage = textImage1;
            }
            else if(index==2){
                currentImage = textImage2;
            }
            else if(index==3){
                currentImage = textImage3;
            }
            hidden = false;

            // The position is taken from the camera once, at select; the text stays there if the
            // camera moves.
            this.posX = GameContext.roundCamera.getPositionX()+200;
            this.posY = GameContext.roundCamera.getPositionY()+70;
        }
    }

    @Override
    public final void update() {
        if (hidden)
            return;

        // For the first 10 frames, scale grows by 0.06 per frame and reaches 0.6. It then
        // alternates every 15 frames: rising by 0.0027 per frame to a cap of 0.61, then falling to
        // a floor of 0.57. For example, 0.61 - 15 × 0.0027 = 0.5695, which is clamped to 0.57.
        if(frameCount<10){
            scale+=0.06f;
        }
        else if(frameCount%30 < 15){
            scale+=0.0027f;
            if(scale>0.61f){
                scale = 0.61f;
            }
        }
        else{
            scale-=0.0027f;
            if(scale<0.57f){
                scale = 0.57f;
            }
        }

        frameCount++;
    }
}
