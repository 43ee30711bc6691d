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
    protected float textureWidth;
    protected float textureHeight;
    private float anchorX;
    private float anchorY;
    private float dragX;
    protected boolean flipY;
    protected boolean flipX;
    protected boolean anchorFlipped;
    protected RenderState mesh;

    protected Quad()
    {
    }
    public Quad(AssetHandle assethandle, float f, float f1, float f2, float f3)
    {
        originX = f;
        originY = f1;
        width = f2;
        height = f3;
        // Texture coordinates are divided by the texture size; without a texture the divisor is 1,
        // leaving them in pixels.
        if(assethandle != null)
        {
            textureWidth = assethandle.srcWidth;
            textureHeight = assethandle.srcHeight;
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
        // Half-texel inset keeps sampling inside the region. E.g. origin 0, width 64 on a 128-wide
        // texture: left 0.5/128 = 0.0039, right 63.5/128 = 0.496.
        float f4 = (0.5F + f) / textureWidth;
        float f5 = (0.5F + f1) / textureHeight;
        float f6 = (f + f2) - 0.5F;
        float f7 = (f1 + f3) - 0.5F;
        float f8 = f6 / textureWidth;
        float f9 = f7 / textureHeight;
        mesh = new RenderState();
        mesh.texture = assethandle;
        mesh.corners[0].s = f4;
        mesh.corners[0].t = f5;
        mesh.corners[1].s = f8;
        mesh.corners[1].t = f5;
        mesh.corners[2].s = f8;
        mesh.corners[2].t = f9;
        mesh.corners[3].s = f4;
        mesh.corners[3].t = f9;
        mesh.corners[0].color = -1;
        mesh.corners[1].color = -1;
        mesh.corners[2].color = -1;
        mesh.corners[3].color = -1;
        mesh.meshCount = 4;
    }

    /**
     * Reads corner 0 only; the colour setters write all four alike.
     */
    public final int getColor()
    {
        return mesh.corners[0].color;
    }

    /**
     * Draws unscaled and unrotated, with the anchor placed at (f, f1).
     */
    public final void setPosition(float f, float f1)
    {
        dragX = f;
        dragX = f1;
        float f2 = f - anchorX;
        float f3 = f1 - anchorY;
        float f4 = (f + width) - anchorX;
        float f5 = (f1 + height) - anchorY;
        mesh.corners[0].x = f2;
        mesh.corners[0].y = f3;
        mesh.corners[1].x = f4;
        mesh.corners[1].y = f3;
        mesh.corners[2].x = f4;
        mesh.corners[2].y = f5;
        mesh.corners[3].x = f2;
        mesh.corners[3].y = f5;
        Engine.drawQuad(mesh);
    }

    public final void setPositionScaled(float f, float f1, float f2)
    {
        setTransform(f, f1, 0.0F, f2, f2);
    }

    public final void setUniformTransform(float f, float f1, float f2, float f3)
    {
        setTransform(f, f1, f2, f3, f3);
    }

    /**
     * f2 is the rotation in radians, f3 and f4 the x and y scale; corners turn and scale about the
     * anchor, which lands on (f, f1). A y scale of 0 draws nothing.
     */
    public final void setTransform(float f, float f1, float f2, float f3, float f4)
    {
        if(f4 != 0.0F)
        {
            dragX = f;
            dragX = f1;
            // E.g. anchor 16, width 32, scale 2: x offsets run from -32 to 32.
            float f5 = -anchorX * f3;
            float f6 = -anchorY * f4;
            float f7 = (width - anchorX) * f3;
            float f8 = (height - anchorY) * f4;
            if(f2 != 0.0F)
            {
                float f9 = (float)Math.cos(f2);
                float f10 = (float)Math.sin(f2);
                mesh.corners[0].x = f + (f5 * f9 - f6 * f10);
                mesh.corners[0].y = f1 + (f5 * f10 + f6 * f9);
                mesh.corners[1].x = f + (f7 * f9 - f6 * f10);
                mesh.corners[1].y = f1 + (f7 * f10 + f6 * f9);
                mesh.corners[2].x = f + (f7 * f9 - f8 * f10);
                mesh.corners[2].y = f1 + (f7 * f10 + f8 * f9);
                mesh.corners[3].x = f + (f5 * f9 - f8 * f10);
                mesh.corners[3].y = f1 + (f5 * f10 + f8 * f9);
            } else
            {
                mesh.corners[0].x = f + f5;
                mesh.corners[0].y = f1 + f6;
                mesh.corners[1].x = f + f7;
                mesh.corners[1].y = f1 + f6;
                mesh.corners[2].x = f + f7;
                mesh.corners[2].y = f1 + f8;
                mesh.corners[3].x = f + f5;
                mesh.corners[3].y = f1 + f8;
            }
            Engine.drawQuad(mesh);
        }
    }

    public final void setVertexColor(int i)
    {
        mesh.corners[0].color = i;
        mesh.corners[1].color = i;
        mesh.corners[2].color = i;
        mesh.corners[3].color = i;
    }

    /**
     * Keeps the same pixel region when the texture size changes: old coordinates are turned back
     * into pixels, then divided by the new size. E.g. 0.25 on a 256-wide texture is pixel 64,
     * which becomes 0.5 on a 128-wide one.
     */
    public void setTexture(AssetHandle assethandle)
    {
        float f = 1.0F;
        float f1 = 1.0F;
        mesh.texture = assethandle;
        if(assethandle != null)
        {
            f1 = assethandle.srcWidth;
            f = assethandle.srcHeight;
        }
        if(f1 != textureWidth || f != textureHeight)
        {
            // Only diagonal corners 0 and 2 are read; flips keep them diagonal, so 1 and 3 can be
            // rebuilt from them.
            float f2 = mesh.corners[0].s * textureWidth;
            float f3 = mesh.corners[0].t * textureHeight;
            float f4 = mesh.corners[2].s * textureWidth;
            float f5 = mesh.corners[2].t * textureHeight;
            textureWidth = f1;
            textureHeight = f;
            float f6 = f2 / f1;
            float f7 = f3 / f;
            float f8 = f4 / f1;
            float f9 = f5 / f;
            mesh.corners[0].s = f6;
            mesh.corners[0].t = f7;
            mesh.corners[1].s = f8;
            mesh.corners[1].t = f7;
            mesh.corners[2].s = f8;
            mesh.corners[2].t = f9;
            mesh.corners[3].s = f6;
            mesh.corners[3].t = f9;
        }
    }

    /**
     * flag and flag1 are the wanted x and y flips; coordinates move only when one differs from the
     * current state, so repeating a call changes nothing.
     */
    public final void applyFlips(boolean flag, boolean flag1, boolean flipped)
    {
        // Mirroring twice restores the anchor (width - (width - a) = a), so the old mirror is
        // undone before the new setting applies.
        if(anchorFlipped && flipX)
            anchorX = width - anchorX;
        if(anchorFlipped && flipY)
            anchorY = height - anchorY;
        anchorFlipped = flipped;
        if(flipped && flipX)
            anchorX = width - anchorX;
        if(flipped && flipY)
            anchorY = height - anchorY;
        if(flag != flipX)
        {
            float f = mesh.corners[0].s;
            mesh.corners[0].s = mesh.corners[1].s;
            mesh.corners[1].s = f;
            f = mesh.corners[0].t;
            mesh.corners[0].t = mesh.corners[1].t;
            mesh.corners[1].t = f;
            f = mesh.corners[3].s;
            mesh.corners[3].s = mesh.corners[2].s;
            mesh.corners[2].s = f;
            f = mesh.corners[3].t;
            mesh.corners[3].t = mesh.corners[2].t;
            mesh.corners[2].t = f;
            flipX = !flipX;
        }
        if(flag1 != flipY)
        {
            float f1 = mesh.corners[0].s;
            mesh.corners[0].s = mesh.corners[3].s;
            mesh.corners[3].s = f1;
            f1 = mesh.corners[0].t;
            mesh.corners[0].t = mesh.corners[3].t;
            mesh.corners[3].t = f1;
            f1 = mesh.corners[1].s;
            mesh.corners[1].s = mesh.corners[2].s;
            mesh.corners[2].s = f1;
            f1 = mesh.corners[1].t;
            mesh.corners[1].t = mesh.corners[2].t;
            mesh.corners[2].t = f1;
            flipY = !flipY;
        }
    }

    public final float getWidth()
    {
        return width;
    }

    public final void setAnchor(float f, float f1)
    {
        anchorX = f;
        anchorY = f1;
    }

    public void setBounds(float f, float f1, float f2, float f3)
    {
        originX = f;
        originY = f1;
        width = f2;
        height = f3;
        float f4 = (0.5F + originX) / textureWidth;
        float f5 = (0.5F + originY) / textureHeight;
        float f6 = (originX + f2) - 0.5F;
        float f7 = (originY + f3) - 0.5F;
        float f8 = f6 / textureWidth;
        float f9 = f7 / textureHeight;
        mesh.corners[0].s = f4;
        mesh.corners[0].t = f5;
        mesh.corners[1].s = f8;
        mesh.corners[1].t = f5;
        mesh.corners[2].s = f8;
        mesh.corners[2].t = f9;
        mesh.corners[3].s = f4;
        mesh.corners[3].t = f9;
        // Flip flags are cleared and the saved ones re-applied so the freshly computed, unflipped
        // coordinates get flipped as before.
        boolean flag = flipX;
        boolean flag1 = flipY;
        boolean flag2 = anchorFlipped;
        flipX = false;
        flipY = false;
        applyFlips(flag, flag1, flag2);
    }

    public final void setTint(int tint)
    {
        int argb = ColorUtil.replaceLowByte(-1, tint);
        mesh.corners[0].color = argb;
        mesh.corners[1].color = argb;
        mesh.corners[2].color = argb;
        mesh.corners[3].color = argb;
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
            quad.mesh = (RenderState)mesh.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            clonenotsupportedexception.printStackTrace();
        }
        return quad;
    }
}
