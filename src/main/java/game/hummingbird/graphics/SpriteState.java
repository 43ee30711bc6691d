package game.hummingbird.graphics;

public final class SpriteState implements Cloneable
{
    public float positionX;
    public float positionY;

    private int shapeKind;
    private Quad shape;
    public ColorRgba tintEnd;
    public ColorRgba tintStart;

    public boolean visible;

    public float rotation;
    public float scale;

    public int layer;

    public float width;
    public float height;
    public float pivotY;
    public float pivotX;

    public float speed;
    public boolean flipped;
    public float offsetY;
    public float offsetX;
    public float alpha;

    public float minX;
    public float maxX;
    public float minY;
    public float maxY;

    public float velocityY;
    public float velocityX;
    public float accelY;
    public float accelX;
    public float depth;
    public float angle;
    public float radius;

    public SpriteState() {
        tintStart = new ColorRgba();
        tintEnd = new ColorRgba();
    }

    public final Quad getShape() {
        return shape;
    }

    /**
     * Kind 1 marks a FrameAnimator shape and 0 any other Quad; null also gives 0, since instanceof
     * is false for null.
     */
    public final void setShape(Quad quad) {
        if ((shape = quad) instanceof FrameAnimator)
            shapeKind = 1;
        else
            shapeKind = 0;
    }

    /**
     * The copy gets its own tint colours, so changing them leaves this sprite alone; the shape
     * reference stays shared.
     */
    public final Object clone() {

        SpriteState spriteState = null;
        try {
            spriteState = (SpriteState)super.clone();
            spriteState.tintStart = (ColorRgba)tintStart.clone();
            spriteState.tintEnd = (ColorRgba)tintEnd.clone();
        }
        catch (CloneNotSupportedException e) {
            // On failure the method returns null.
            e.printStackTrace();
        }
        return spriteState;
    }
}
