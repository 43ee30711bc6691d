/*
 * Draws a level-and-name text label above the striker and another text label above the flyer, each
 * with a needle-textured indicator quad, reading positions from GameContext on every draw. Text
 * and estimated widths are fixed at construction from the current progress, so later level or name
 * changes do not appear until a new instance is built.
 */
package app.game;

import android.graphics.Typeface;
import app.game2.GameContext;
import app.game2.GameManager;
import game.hummingbird.graphics.ColorRgba;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.TextLabel;
import game.hummingbird.graphics.Geometry;

/**
 * Positions and draws everything in draw(); update() does nothing.
 */
public final class LevelLabel extends Actor2 {
   private Quad shadow = new Quad(app.game2.ServiceRegistry.whiteBlock, 0.0F, 0.0F, 2.0F, 2.0F);
   private Quad indicator;
   String levelText;
   String scoreText;
   TextLabel levelLabel;
   TextLabel scoreLabel;
   float levelTextHalfWidth;
   float scoreTextHalfWidth;

   public LevelLabel() {
      this.shadow.setTint(160);
      // The anchor 16, 16 is half the quad's 32-unit size on each axis.
      this.indicator = new Quad(app.game2.ServiceRegistry.nameNeedleTexture, 0.0F, 0.0F, 32.0F, 32.0F);
      this.indicator.setAnchor(16.0F, 16.0F);
      this.indicator.setTint(160);
      this.levelText = new String();
      this.scoreText = new String();
      this.levelText = "Lv" + GameManager.getProgress().getLevel() + "." + GameManager.getProgress().getUserName();
      this.levelLabel = new TextLabel(this.levelText, 24, 1.0F, 1.0F, new ColorRgba((byte)0), Typeface.MONOSPACE);
      this.scoreText = GameManager.getProgress().getLastBeatUser();
      this.scoreLabel = new TextLabel(this.scoreText, 24, 1.0F, 1.0F, new ColorRgba((byte)0), Typeface.MONOSPACE);
      this.levelLabel.setHalfScale();
      this.scoreLabel.setHalfScale();
      // Halved again when drawing: an estimated width of 120 gives 60, so the level label starts
      // 30 left of the striker and the score label 20 left of its anchor.
      this.levelTextHalfWidth = Geometry.estimateTextWidth(this.levelText) / 2.0F;
      this.scoreTextHalfWidth = Geometry.estimateTextWidth(this.scoreText) / 2.0F;
   }

   @Override
   public final void draw() {
      // State 108 skips the striker label. In every branch the indicator's y is 18 greater than its
      // label's.
      if (GameContext.state != 108) {
         // The same indicator quad is placed again for the flyer below, after this placement.
         this.indicator
            .setPositionScaled(GameContext.striker.posX, GameContext.striker.posY - 73.0F, 0.3F);
         this.levelLabel
            .drawAt(GameContext.striker.posX - this.levelTextHalfWidth / 2.0F, GameContext.striker.posY - 91.0F);
      }

      // Branch order sets priority: an active flyer timer in state 104 wins over animator frame
      // 15. In each branch the indicator sits scoreTextHalfWidth / 6 right of the branch anchor,
      // 10 for a half width of 60. This branch's anchor is 18 right of and 12 below the final
      // branch's.
      if (GameContext.flyer.getTimer() != 0 && GameContext.state == 104) {
         this.indicator
            .setPositionScaled(GameContext.flyer.posX + 16.0F + this.scoreTextHalfWidth / 6.0F, GameContext.flyer.posY - 15.0F, 0.3F);
         this.scoreLabel
            .drawAt(GameContext.flyer.posX + 16.0F - this.scoreTextHalfWidth / 3.0F, GameContext.flyer.posY - 33.0F);
      } else if (GameContext.flyer.animator.getFrame() == 15) {
         this.indicator
            .setPositionScaled(GameContext.flyer.posX - 9.0F + this.scoreTextHalfWidth / 6.0F, GameContext.flyer.posY - 42.0F, 0.3F);
         this.scoreLabel
            .drawAt(GameContext.flyer.posX - 9.0F - this.scoreTextHalfWidth / 3.0F, GameContext.flyer.posY - 60.0F);
      } else {
         this.indicator
            .setPositionScaled(GameContext.flyer.posX - 2.0F + this.scoreTextHalfWidth / 6.0F, GameContext.flyer.posY - 27.0F, 0.3F);
         this.scoreLabel
            .drawAt(GameContext.flyer.posX - 2.0F - this.scoreTextHalfWidth / 3.0F, GameContext.flyer.posY - 45.0F);
      }
   }

   @Override
   public final void update() {}
}
