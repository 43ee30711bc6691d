/*
 * Draws a rectangular region of a texture through a RenderState mesh of four corners, each with a
 * position, texture coordinates s and t, and a colour. The constructor, setBounds and setTexture
 * map the region's pixels to coordinates divided by the texture size; applyFlips mirrors them by
 * swapping corner values. setPosition and setTransform place the corners around the anchor and
 * then pass the mesh to Engine.drawQuad, so positioning a quad also draws it. The colour setters
 * write all four corners alike.
 */
package game.hummingbird.graphics;

import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.ColorUtil;
import game.hummingbird.core.Engine;
import game.hummingbird.core.RenderState;

/**
 * Textured rectangle. Mesh corners 0 to 3 are at (x0,y0), (x1,y0), (x1,y1), (x0,y1); x
 * and y hold vertex position, s and t texture coordinates.
 */
public class Quad implements Cloneable
{
    protected float originX;
    protected float originY;
    protected float width;
    protected float height;
    /**
     * Texture size in pixels, used as the divisor; it is 1 when there is no texture, so s and t
     * then hold pixel values.
     */
    protected float textureWidth;
    protected float textureHeight;
    /**
     * Point of the quad, in its own pixels from the top-left, that lands on the draw position and
     * about which it scales and turns.
     */
    private float anchorX;
    private float anchorY;
    private float dragX;
    /**
     * Whether the texture coordinates are currently mirrored; applyFlips compares the wanted flips
     * against these.
     */
    protected boolean flipY;
    protected boolean flipX;
    /**
     * Whether the anchor is mirrored along with the flips, as last passed to applyFlips.
     */
    protected boolean anchorFlipped;
    protected RenderState mesh;

    protected Quad()
    {
    }
    public Quad(AssetHandle texture, float x, float y, float w, float h)
    {
        originX = x;
        originY = y;
        width = w;
        height = h;
        if(texture != null)
        {
            textureWidth = texture.textureWidth;
            textureHeight = texture.textureHeight;
        } else
        {
            textureHeight = 1.0F;
            textureWidth = 1.0F;
        }
        anchorX = 0.0F;
        anchorY = 0.0F;
        flipY = false;
        flipX = false;
        anchorFlipped = false;
        // Each edge is inset half a pixel so the corners sit on the centres of the region's edge
        // pixels. E.g. a texture 256 wide with x 0 and w 64 gives s from 0.5/256 to 63.5/256.
        float left = (0.5F + x) / textureWidth;
        float top = (0.5F + y) / textureHeight;
        float rightPx = (x + w) - 0.5F;
        float bottomPx = (y + h) - 0.5F;
        float right = rightPx / textureWidth;
        float bottom = bottomPx / textureHeight;
        mesh = new RenderState();
        mesh.texture = texture;
        mesh.corners[0].s = left;
        mesh.corners[0].t = top;
        mesh.corners[1].s = right;
        mesh.corners[1].t = top;
        mesh.corners[2].s = right;
        mesh.corners[2].t = bottom;
        mesh.corners[3].s = left;
        mesh.corners[3].t = bottom;
        mesh.corners[0].color = -1;
        mesh.corners[1].color = -1;
        mesh.corners[2].color = -1;
        mesh.corners[3].color = -1;
        mesh.meshCount = 4;
    }

    /**
     * Reads corner 0 only; the colour setters here write all four alike.
     */
    public final int getColor()
    {
        return mesh.corners[0].color;
    }

    /**
     * Draws unscaled and unrotated, with the anchor placed at (x, y).
     */
    public final void setPosition(float x, float y)
    {
        dragX = x;
        dragX = y;
        // Corners are offsets from (x, y) minus the anchor. E.g. anchor (16, 16), size 32 by 32,
        // at (100, 100) spans 84 to 116 on both axes.
        float left = x - anchorX;
        float top = y - anchorY;
        float right = (x + width) - anchorX;
        float bottom = (y + height) - anchorY;
        mesh.corners[0].x = left;
        mesh.corners[0].y = top;
        mesh.corners[1].x = right;
        mesh.corners[1].y = top;
        mesh.corners[2].x = right;
        mesh.corners[2].y = bottom;
        mesh.corners[3].x = left;
        mesh.corners[3].y = bottom;
        // Every call submits a draw, so call it once for each time the quad should appear.
        Engine.drawQuad(mesh);
    }

    public final void setPositionScaled(float x, float y, float scale)
    {
        setTransform(x, y, 0.0F, scale, scale);
    }

    public final void setUniformTransform(float x, float y, float rotation, float scale)
    {
        setTransform(x, y, rotation, scale, scale);
    }

    /**
     * rotation is in radians, scaleX and scaleY the x and y scale; corners turn and scale about the
     * anchor, which lands on (x, y). A y scale of 0 draws nothing.
     */
    public final void setTransform(float x, float y, float rotation, float scaleX, float scaleY)
    {
        if(scaleY != 0.0F)
        {
            dragX = x;
            dragX = y;
            // Corner offsets from the anchor are scaled before any rotation. E.g. anchor (10, 5),
            // size 20 by 10, scale 2 gives x from -20 to 20 and y from -10 to 10.
            float left = -anchorX * scaleX;
            float top = -anchorY * scaleY;
            float right = (width - anchorX) * scaleX;
            float bottom = (height - anchorY) * scaleY;
            // A zero angle skips the sine and cosine and just adds the offsets; otherwise each
            // offset is turned by the usual 2D rotation before x and y are added.
            if(rotation != 0.0F)
            {
                float cos = (float)Math.cos(rotation);
                float sin = (float)Math.sin(rotation);
                mesh.corners[0].x = x + (left * cos - top * sin);
                mesh.corners[0].y = y + (left * sin + top * cos);
                mesh.corners[1].x = x + (right * cos - top * sin);
                mesh.corners[1].y = y + (right * sin + top * cos);
                mesh.corners[2].x = x + (right * cos - bottom * sin);
                mesh.corners[2].y = y + (right * sin + bottom * cos);
                mesh.corners[3].x = x + (left * cos - bottom * sin);
                mesh.corners[3].y = y + (left * sin + bottom * cos);
            } else
            {
                mesh.corners[0].x = x + left;
                mesh.corners[0].y = y + top;
                mesh.corners[1].x = x + right;
                mesh.corners[1].y = y + top;
                mesh.corners[2].x = x + right;
                mesh.corners[2].y = y + bottom;
                mesh.corners[3].x = x + left;
                mesh.corners[3].y = y + bottom;
            }
            Engine.drawQuad(mesh);
        }
    }

    public final void setVertexColor(int color)
    {
        mesh.corners[0].color = color;
        mesh.corners[1].color = color;
        mesh.corners[2].color = color;
        mesh.corners[3].color = color;
    }

    /**
     * Keeps the same pixel region when the texture size changes: s and t are turned back into
     * pixels with the old size, then divided by the new one. E.g. s 0.5 on a 128-wide texture is
     * pixel 64, which becomes 0.25 on a 256-wide one. Width and height are not changed.
     */
    public void setTexture(AssetHandle texture)
    {
        float newHeight = 1.0F;
        float newWidth = 1.0F;
        mesh.texture = texture;
        if(texture != null)
        {
            newWidth = texture.textureWidth;
            newHeight = texture.textureHeight;
        }
        if(newWidth != textureWidth || newHeight != textureHeight)
        {
            // Corners 0 and 2 are opposite, so together they bound the whole rectangle, and any
            // flip already applied stays in place.
            float leftPx = mesh.corners[0].s * textureWidth;
            float topPx = mesh.corners[0].t * textureHeight;
            float rightPx = mesh.corners[2].s * textureWidth;
            float bottomPx = mesh.corners[2].t * textureHeight;
            textureWidth = newWidth;
            textureHeight = newHeight;
            float left = leftPx / newWidth;
            float top = topPx / newHeight;
            float right = rightPx / newWidth;
            float bottom = bottomPx / newHeight;
            mesh.corners[0].s = left;
            mesh.corners[0].t = top;
            mesh.corners[1].s = right;
            mesh.corners[1].t = top;
            mesh.corners[2].s = right;
            mesh.corners[2].t = bottom;
            mesh.corners[3].s = left;
            mesh.corners[3].t = bottom;
        }
    }

    /**
     * wantFlipX and wantFlipY are the wanted flips; coordinates move only when one differs from the
     * current state, so repeating a call changes nothing.
     */
    public final void applyFlips(boolean wantFlipX, boolean wantFlipY, boolean flipped)
    {
        // Undoes the old anchor mirroring before the new flag is applied, so repeated calls do not
        // keep mirroring it; both steps use flipX and flipY as they were on entry. E.g. with width
        // 32, anchor x 10 mirrors to 22 and back to 10.
        if(anchorFlipped && flipX)
            anchorX = width - anchorX;
        if(anchorFlipped && flipY)
            anchorY = height - anchorY;
        anchorFlipped = flipped;
        if(flipped && flipX)
            anchorX = width - anchorX;
        if(flipped && flipY)
            anchorY = height - anchorY;
        // A horizontal flip swaps texture coordinates between the left and right corners (0 with
        // 1, 3 with 2); the vertical flip below swaps top and bottom (0 with 3, 1 with 2).
        if(wantFlipX != flipX)
        {
            float swap = mesh.corners[0].s;
            mesh.corners[0].s = mesh.corners[1].s;
            mesh.corners[1].s = swap;
            swap = mesh.corners[0].t;
            mesh.corners[0].t = mesh.corners[1].t;
            mesh.corners[1].t = swap;
            swap = mesh.corners[3].s;
            mesh.corners[3].s = mesh.corners[2].s;
            mesh.corners[2].s = swap;
            swap = mesh.corners[3].t;
            mesh.corners[3].t = mesh.corners[2].t;
            mesh.corners[2].t = swap;
            flipX = !flipX;
        }
        if(wantFlipY != flipY)
        {
            float swap = mesh.corners[0].s;
            mesh.corners[0].s = mesh.corners[3].s;
            mesh.corners[3].s = swap;
            swap = mesh.corners[0].t;
            mesh.corners[0].t = mesh.corners[3].t;
            mesh.corners[3].t = swap;
            swap = mesh.corners[1].s;
            mesh.corners[1].s = mesh.corners[2].s;
            mesh.corners[2].s = swap;
            swap = mesh.corners[1].t;
            mesh.corners[1].t = mesh.corners[2].t;
            mesh.corners[2].t = swap;
            flipY = !flipY;
        }
    }

    public final float getWidth()
    {
        return width;
    }

    public final void setAnchor(float x, float y)
    {
        anchorX = x;
        anchorY = y;
    }

    /**
     * Selects a new region as the constructor does, then re-applies the earlier flips: the flags
     * are cleared to match the fresh unflipped coordinates, and applyFlips mirrors the coordinates
     * back.
     */
    public void setBounds(float x, float y, float w, float h)
    {
        originX = x;
        originY = y;
        width = w;
        height = h;
        float left = (0.5F + originX) / textureWidth;
        float top = (0.5F + originY) / textureHeight;
        float rightPx = (originX + w) - 0.5F;
        float bottomPx = (originY + h) - 0.5F;
        float right = rightPx / textureWidth;
        float bottom = bottomPx / textureHeight;
        mesh.corners[0].s = left;
        mesh.corners[0].t = top;
        mesh.corners[1].s = right;
        mesh.corners[1].t = top;
        mesh.corners[2].s = right;
        mesh.corners[2].t = bottom;
        mesh.corners[3].s = left;
        mesh.corners[3].t = bottom;
        boolean oldFlipX = flipX;
        boolean oldFlipY = flipY;
        boolean oldAnchorFlipped = anchorFlipped;
        flipX = false;
        flipY = false;
        applyFlips(oldFlipX, oldFlipY, oldAnchorFlipped);
    }

    public final void setTint(int tint)
    {
        int rgba = ColorUtil.replaceLowByte(-1, tint);
        mesh.corners[0].color = rgba;
        mesh.corners[1].color = rgba;
        mesh.corners[2].color = rgba;
        mesh.corners[3].color = rgba;
    }

    public final float getHeight()
    {
        return height;
    }

    public final void setMeshCount(int meshCount)
    {
        mesh.meshCount = meshCount;
    }

    public Object clone()
    {
        Quad quad = null;
        try
        {
            quad = (Quad)super.clone();
            // super.clone copies fields shallowly, so the mesh is cloned as well, giving the copy
            // its own RenderState instead of a shared one.
            quad.mesh = (RenderState)mesh.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            clonenotsupportedexception.printStackTrace();
        }
        return quad;
    }
}
