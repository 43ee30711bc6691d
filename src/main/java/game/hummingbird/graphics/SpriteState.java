/*
 * Bundles a set of public float, int and boolean settings with two tint colours and a shape quad;
 * clone copies the colours but shares the shape.
 */
package game.hummingbird.graphics;

public final class SpriteState implements Cloneable
{
    public float positionX;
    public float positionY;

    /**
     * 1 when the shape is a FrameAnimator, otherwise 0; only setShape sets it.
     */
    private int shapeKind;
    private Quad shape;
    public ColorRgba tintEnd;
    public ColorRgba tintStart;

    public boolean visible;

    public float spinVar;
    public float sizeVar;

    public int emissionRate;

    public float sizeStart;
    public float sizeEnd;
    public float spinEnd;
    public float spinStart;

    public float colorVar;
    public boolean relative;
    public float tangentialAccelMax;
    public float tangentialAccelMin;
    public float alphaVar;

    public float lifeMin;
    public float lifeMax;
    public float speedMin;
    public float speedMax;

    public float gravityMax;
    public float gravityMin;
    public float radialAccelMax;
    public float radialAccelMin;
    public float systemLife;
    public float direction;
    public float spread;

    public SpriteState() {
        tintStart = new ColorRgba();
        tintEnd = new ColorRgba();
    }

    public final Quad getShape() {
        return shape;
    }

    public final void setShape(Quad quad) {
        // Assigns the shape first and then tests the same object, so null gives kind 0.
        if ((shape = quad) instanceof FrameAnimator)
            shapeKind = 1;
        else
            shapeKind = 0;
    }

    public final Object clone() {

        SpriteState spriteState = null;
        try {
            spriteState = (SpriteState)super.clone();
            // The tints are cloned because super.clone alone would leave both objects sharing, and
            // changing, the same ColorRgba instances.
            spriteState.tintStart = (ColorRgba)tintStart.clone();
            spriteState.tintEnd = (ColorRgba)tintEnd.clone();
        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return spriteState;
    }
}
