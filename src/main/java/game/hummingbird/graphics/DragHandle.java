/*
 * Acts as a touchable sprite button with a hit box in world coordinates, kept centred on centerX
 * and centerY. handleTouch reports a press of either pointer inside the box and consumes it. Each
 * animate call grows the scale while a pointer is held inside and shrinks it back otherwise,
 * drawing pressedSprite or normalSprite to match. The setters that change size or centre recompute
 * minX and minY from the centre, so the box stays centred.
 */
package game.hummingbird.graphics;

import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;

public final class DragHandle
{   
    /**
     * When false, handleTouch returns false and animate sets the scale to baseScale without
     * growing it.
     */
    private boolean enabled;
    /**
     * Scale drawn by animate, stepped toward maxScale or minScale times baseScale.
     */
    private float currentScale;
    private float baseScale;
    private final float minScale = 1F;
    private final float maxScale = 1.2F;
    private Quad normalSprite;
    private Quad pressedSprite;
    private int alpha;
    private float rotation;

    /**
     * Centres the hit box on (x, y) and sizes it from the texture; both states draw the same
     * texture.
     */
    public DragHandle(AssetHandle texture, float x, float y)
    {
        minX = 0.0F;
        minY = 0.0F;
        width = 0.0F;
        height = 0.0F;
        centerX = 0.0F;
        centerY = 0.0F;
        enabled = true;
        baseScale = 1.0F;
        currentScale = baseScale;
        // imageWidth and imageHeight serve as the region's width and height, taken from texture origin 0,0.
        normalSprite = new Quad(texture, 0.0F, 0.0F, texture.imageWidth, texture.imageHeight);
        pressedSprite = new Quad(texture, 0.0F, 0.0F, texture.imageWidth, texture.imageHeight);
        normalSprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);
        pressedSprite.setAnchor(texture.imageWidth / 2, texture.imageHeight / 2);
        width = texture.imageWidth;
        height = texture.imageHeight;
        minX = x - texture.imageWidth / 2;
        minY = y - texture.imageHeight / 2;
        centerX = x;
        centerY = y;
        alpha = 255;
        baseScale = 1.0F;
        currentScale = baseScale;
        rotation = 0.0F;
    }

    /**
     * Uses a separate texture for each state; the hit box takes the normal texture's size and
     * starts centred on (0, 0).
     */
    public DragHandle(AssetHandle normalTexture, AssetHandle pressedTexture)
    {
        minX = 0.0F;
        minY = 0.0F;
        width = 0.0F;
        height = 0.0F;
        centerX = 0.0F;
        centerY = 0.0F;
        enabled = true;
        baseScale = 1.0F;
        currentScale = baseScale;
        normalSprite = new Quad(normalTexture, 0.0F, 0.0F, normalTexture.imageWidth, normalTexture.imageHeight);
        pressedSprite = new Quad(pressedTexture, 0.0F, 0.0F, pressedTexture.imageWidth, pressedTexture.imageHeight);
        normalSprite.setAnchor(normalTexture.imageWidth / 2, normalTexture.imageHeight / 2);
        pressedSprite.setAnchor(pressedTexture.imageWidth / 2, pressedTexture.imageHeight / 2);
        width = normalTexture.imageWidth;
        height = normalTexture.imageHeight;
        minX = 0.0F - normalTexture.imageWidth / 2;
        minY = 0.0F - normalTexture.imageHeight / 2;
        centerX = 0.0F;
        centerY = 0.0F;
        alpha = 255;
        baseScale = 1.0F;
        currentScale = baseScale;
        rotation = 0.0F;
    }

    /**
     * Both states share the given quad, whose own anchor is moved to its centre here; the box
     * starts centred on (x, 65535) until setCenter moves it.
     */
    public DragHandle(Quad quad, float x)
    {
        minX = 0.0F;
        minY = 0.0F;
        width = 0.0F;
        height = 0.0F;
        centerX = 0.0F;
        centerY = 0.0F;
        enabled = true;
        baseScale = 1.0F;
        currentScale = baseScale;
        normalSprite = quad;
        pressedSprite = quad;
        normalSprite.setAnchor(quad.width / 2.0F, quad.height / 2.0F);
        pressedSprite.setAnchor(quad.width / 2.0F, quad.height / 2.0F);
        width = quad.width;
        height = quad.height;
        minX = x - quad.width / 2.0F;
        minY = 65535.0F - quad.height / 2.0F;
        centerX = x;
        centerY = 65535.0F;
        alpha = 255;
        baseScale = 1.0F;
        currentScale = baseScale;
        rotation = 0.0F;
    }

    /**
     * Adds the camera position to the screen coordinates so the test runs in world space. Bounds
     * are strict, so a point on an edge misses. E.g. camera x 100, minX 150, width 50: a touch at
     * x 60 maps to 160, inside 150 to 200.
     */
    private boolean isPointInside(int x, int y)
    {
        return (Engine.getCamera().getPositionX() + x) > minX && (Engine.getCamera().getPositionX() + x) < minX + width && (Engine.getCamera().getPositionY() + y) > minY && (Engine.getCamera().getPositionY() + y) < minY + height;
    }

    public final float getCenterX()
    {
        return centerX;
    }

    public final void setRotation(float angle)
    {
        rotation = angle;
    }

    public final void setCenter(float x, float y)
    {
        centerX = x;
        centerY = y;
        minX = x - width / 2.0F;
        minY = y - height / 2.0F;
    }

    public final void setAlpha(int value)
    {
        alpha = value;
        pressedSprite.setTint(alpha);
        normalSprite.setTint(alpha);
    }

    /**
     * Swaps the texture on both sprites but keeps their quad width and height, so the box size is
     * unchanged. The centre moves to (x, 192), and the sprite tint stays as it was.
     */
    public final void setImage(AssetHandle texture, float x)
    {
        normalSprite.setTexture(texture);
        pressedSprite.setTexture(texture);
        normalSprite.setAnchor(normalSprite.width / 2.0F, normalSprite.height / 2.0F);
        pressedSprite.setAnchor(pressedSprite.width / 2.0F, pressedSprite.height / 2.0F);
        width = normalSprite.width;
        height = normalSprite.height;
        minX = x - normalSprite.width / 2.0F;
        minY = 192F - normalSprite.height / 2.0F;
        centerX = x;
        centerY = 192F;
        alpha = 255;
    }

    public final void setEnabled(boolean on)
    {
        enabled = on;
    }

    public final float getCenterY()
    {
        return centerY;
    }

    /**
     * Restarts the animation at the new base; the box keeps its size until setSize, setWidth or
     * refreshLayout runs.
     */
    public final void setBaseScale(float scale)
    {
        baseScale = scale;
        currentScale = baseScale;
    }

    public final void setSize(float widthScale, float heightScale)
    {
        // widthScale and heightScale scale the sprite size on top of baseScale, keeping the box
        // centred. E.g. width 100, widthScale 0.5, baseScale 2: width 100, minX = centerX - 50.
        width = normalSprite.width * widthScale * baseScale;
        height = normalSprite.height * heightScale * baseScale;
        minX = centerX - width / 2.0F;
        minY = centerY - height / 2.0F;
    }

    /**
     * Changes only the box height, to 0.54 of the sprite height times baseScale, and keeps it
     * centred. E.g. sprite 200 tall, base 1: height 108, minY = centerY - 54.
     */
    public final void refreshLayout()
    {
        height = 0.54F * normalSprite.height * baseScale;
        minY = centerY - height / 2.0F;
    }

    public final void setWidth(float widthScale)
    {
        width = normalSprite.width * widthScale * baseScale;
        minX = centerX - width / 2.0F;
    }

    /**
     * Checks the primary pointer first and consumes at most one press per call; clearing the
     * static flag stops handles checked later from reacting to the same lift.
     */
    public final boolean handleTouch()
    {
        if(enabled)
        {
            if(TouchInput.isPrimaryPressed() && isPointInside(TouchInput.getPrimaryX(), TouchInput.getPrimaryY()))
            {
                TouchInput.clearPrimaryPressed();
                return true;
            }
            if(TouchInput.isSecondaryPressed() && isPointInside(TouchInput.getSecondaryX(), TouchInput.getSecondaryY()))
            {
                TouchInput.clearSecondaryPressed();
                return true;
            }
        }
        return false;
    }

    public final void animate()
    {
        // Pressed while either pointer is held down inside the handle
        boolean held = enabled && (TouchInput.isPrimaryDown() && isPointInside(TouchInput.getPrimaryX(), TouchInput.getPrimaryY()) || TouchInput.isSecondaryDown() && isPointInside(TouchInput.getSecondaryX(), TouchInput.getSecondaryY()));
        if(held)
        {
            // 0.20000005F is maxScale - minScale
            if(currentScale < maxScale * baseScale)
            {
                // Grows by 0.2 * base / 2.1, about 0.095 at base 1, on each call; once the scale
                // is at or above 1.2 * base, a call sets it to exactly 1.2 * base. From 1.0 this
                // gives 1.095, 1.190, 1.286, then 1.2.
                currentScale += (0.20000005F * baseScale) / 2.1F;
            } else
            {
                currentScale = maxScale * baseScale;
            }
            pressedSprite.setUniformTransform(centerX, centerY, rotation, currentScale);
        } else
        {
            // Shrinks by 0.2 * base / 5 per call, so 1.2 returns to 1.0 in about five calls; a
            // disabled handle goes straight to baseScale.
            if(enabled && currentScale > minScale * baseScale)
                currentScale -= (0.20000005F * baseScale) / 5F;
            else
                currentScale = minScale * baseScale;
            normalSprite.setUniformTransform(centerX, centerY, rotation, currentScale);
        }
    }

    /**
     * Hit box as its top-left corner plus size, in the same world coordinates as isPointInside;
     * the centre is kept so that resizing stays centred.
     */
    private float minX;
    private float minY;
    private float width;
    private float height;
    private float centerX;
    private float centerY;
}
