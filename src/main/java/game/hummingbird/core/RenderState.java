/*
 * Holds a texture reference, a mesh count and four TexCoord corners. clone copies the fields with
 * Object.clone, then replaces corners with a new array of cloned TexCoord objects. The copy's
 * corners can therefore change independently, while texture still refers to the same AssetHandle.
 */
package game.hummingbird.core;

public final class RenderState implements Cloneable
{
    public AssetHandle texture = null;
    
    public int meshCount;
    
    public TexCoord[] corners = new TexCoord[4];
    
    public RenderState()
    {
        for (int i=0; i<4; i++)
        {
            corners[i] = new TexCoord();
        }
    }
    
    @Override
    public final Object clone()
    {
        RenderState renderState = null;
        try
        {
            renderState = (RenderState) super.clone();
            renderState.corners = new TexCoord[4];
            for (int i=0; i<4; i++)
            {
                renderState.corners[i] = (TexCoord) this.corners[i].clone();
            }
        }
        catch (CloneNotSupportedException ex)
        {
            ex.printStackTrace();
        }
        return renderState;
    }
}
