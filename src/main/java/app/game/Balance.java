/*
 * Keeps per-run usage and hit counters, plus a gap multiplier, in static fields; the constructor
 * and reset() both clear them. It also supplies level, cost and spacing formulas. computeGap uses
 * the multiplier set by setBoost, setDoubleMultiplier or clearMultiplier, and the progress luck
 * softened by softenValue.
 */
package app.game;

import app.game2.GameContext;
import app.game2.GameManager;
import game.hummingbird.core.Engine;

public final class Balance {
   public static int missilesUsed;
   public static int thundersUsed;
   public static int planesUsed;
   public static int redBirdHits;
   public static int blueBirdHits;
   public static int blackBirdHits;
   public static int coinsCollected;
   private static float multiplier;
   private static float computed;

   public Balance() {
      missilesUsed = 0;
      thundersUsed = 0;
      planesUsed = 0;
      redBirdHits = 0;
      blueBirdHits = 0;
      blackBirdHits = 0;
      coinsCollected = 0;
      multiplier = 0.0F;
   }

   /**
    * Piecewise linear and continuous, halving the slope at 12, 18 and 30: 24 maps to 15 + 6 × 0.25
    * = 16.5.
    */
   public static float compressDistance(float x) {
      if (!(x <= 12.0F)) {
         if (x > 12.0F && x <= 18.0F) {
            x = 12.0F + (x - 12.0F) * 0.5F;
         } else if (x > 18.0F && x <= 30.0F) {
            x = 15.0F + (x - 18.0F) * 0.25F;
         } else {
            x = 18.0F + (x - 30.0F) * 0.125F;
         }
      }

      return x;
   }

   /**
    * Equals costOf(level) minus costOf(level - 1): level 3 gives (27 - 8) × 10 = 190. Level 2 is
    * special-cased to 80 because costOf(1) is 0.
    */
   public static int cumulativeCost(int level) {
      return level <= 1 ? 0 : (level == 2 ? level * level * level * 10 : (level * level * level - (level - 1) * (level - 1) * (level - 1)) * 10);
   }

   public static void reset() {
      missilesUsed = 0;
      thundersUsed = 0;
      planesUsed = 0;
      redBirdHits = 0;
      blueBirdHits = 0;
      blackBirdHits = 0;
      coinsCollected = 0;
      multiplier = 0.0F;
   }

   public static float speedFactor(float desiredVelocity) {
      return desiredVelocity <= GameConstants.speedLimit
         ? 0.0F
         : (desiredVelocity - GameConstants.speedLimit) / (30.0F + GameContext.striker.getLuck());
   }

   /**
    * Truncated cube root of the integer exp / 10, reversing costOf: 640 gives 64, whose cube root
    * is 4.
    */
   public static int levelForExp(int exp) {
      return exp <= 10 ? 1 : (int)Math.pow((double)(exp / 10), 0.3333333432674408);
   }

   public static void setBoost() {
      multiplier = 1.0F;
   }

   /**
    * Heights under 16 give 10. Otherwise the result is the computed value when it exceeds 36, else
    * 36. The static computed field keeps the last value evaluated.
    */
   public static float computeGap(float height) {
      float gap = 36.0F;
      if (height < 16.0F) {
         gap = 10.0F;
      } else if ((computed = (float)(multiplier
            + Engine.randomFloat(1.0F, 3.0F)
            + softenValue(GameManager.getProgress().getLuck()) / 8.0F
            + (15.0F + softenValue(GameManager.getProgress().getLuck()) * 1.25F)
            // fast exp() approximation built from the high 32 bits of a double
            * Double.longBitsToDouble((long)(-height * height
               / (240000.0F + 80000.0F * softenValue(GameManager.getProgress().getLuck())) * 1.512775E06 + 1.072632447E09) << 32))) > 36.0F) {
         gap = computed;
      }

      return gap;
   }

   public static int costOf(int level) {
      return level <= 1 ? 0 : level * level * level * 10;
   }

   public static void setDoubleMultiplier() {
      multiplier = 2.0F;
   }

   /**
    * Continuous, with slopes 1.5, 1, 0.5 and 0.25 breaking at 3, 6 and 12; luck 8 gives 7.5 + 2 /
    * 2 = 8.5.
    */
   private static float softenValue(float value) {
      return value <= 3.0F ? 1.5F * value
         : (value > 3.0F && value <= 6.0F ? 4.5F + (value - 3.0F) : (value > 6.0F && value <= 12.0F ? 7.5F + (value - 6.0F) / 2.0F : 10.5F + (value - 12.0F) / 4.0F));
   }

   public static void clearMultiplier() {
      multiplier = 0.0F;
   }
}
