/*
 * Base for screens and panels, giving empty resetPanel, draw, select and update that subclasses
 * override where they need behaviour.
 */
package app.screen;

import app.game.Actor2;

public abstract class AbstractScreen extends Actor2
{
    public void resetPanel()
    {
        
    }
    
    @Override
    public void draw()
    {
        
    }
    
    public void select(int i)
    {
        
    }
    
    @Override
    public void update()
    {
        
    }
}
