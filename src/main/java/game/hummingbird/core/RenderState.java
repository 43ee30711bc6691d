package game.hummingbird.core;

public final class RenderState implements Cloneable
{
    public AssetHandle texture = null;
    
    public int frameIndex;
    
    public TexCoord[] layers = new TexCoord[4];
    
    public RenderState()
    {
        for (int i=0; i<4; i++)
        {
            layers[i] = new TexCoord();
        }
    }
    
    @Override
    public final Object clone()
    {
        RenderState renderState = null;
        try
        {
            renderState = (RenderState) super.clone();
            renderState.layers = new TexCoord[4];
            for (int i=0; i<4; i++)
            {
                renderState.layers[i] = (TexCoord) this.layers[i].clone();
            }
        }
        catch (CloneNotSupportedException ex)
        {
            ex.printStackTrace();
        }
        return (Object) renderState;
    }
}
