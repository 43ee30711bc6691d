/*
 * Owns one BackdropLayer, held as a Pickup, and passes each update and draw call through to it.
 */
package app.game;

public final class LayerHolder
{

    public LayerHolder()
    {
        layer = new BackdropLayer();
    }

    public final void update()
    {
        layer.update();
    }

    public final void draw()
    {
        layer.draw();
    }

    private Pickup layer;
}
