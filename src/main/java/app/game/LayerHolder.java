package app.game;

/**
 * Holds one BackdropLayer as a Pickup and forwards draw and update to it.
 */
public final class LayerHolder
{

    public LayerHolder()
    {
        layer = new BackdropLayer();
    }

    public final void draw()
    {
        layer.draw();
    }

    public final void update()
    {
        layer.update();
    }

    private Pickup layer;
}
