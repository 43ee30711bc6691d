/*
 * Abstract StatsAction subtype holding a texture handle and a current frame index that starts at
 * 0.
 */
package app.game;

import game.hummingbird.core.AssetHandle;

public abstract class Animator extends StatsAction {

    protected AssetHandle texture;
    protected int         frame = 0;

    public final int getFrame() { return frame; }
    public void      setFrame(int frame) { this.frame = frame; }
}
