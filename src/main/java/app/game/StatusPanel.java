/*
 * Heads-up panel that shows the flyer's distance and height, the collected coins, and a strike
 * icon with the count of strikes left. update rebuilds the text buffers each tick from
 * GameContext.flyer, Balance and GameContext.striker, and advances the icon phase and the fades.
 * draw then renders those buffers. The readouts appear only when PowerMeter.active is false, and
 * everything stops once hidden is set, until resetPanel restores the starting values.
 */
package app.game;

import app.game2.GameContext;
import app.game2.ServiceRegistry;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Quad;

public final class StatusPanel extends StatsAction {

    private Quad        iconSprite;
    private FontRenderer altitudeFont, heightFont, speedFont, sideFont;
    private StringBuilder altitudeText, heightText, speedText, sideText;
    private int         phase, iconAlpha;
    /**
     * hidden true means the panel has fully faded out; update and draw then return at once until
     * resetPanel.
     */
    boolean             fadeOut;

    public StatusPanel() {
        altitudeFont = ServiceRegistry.fontWhiteSmall;
        altitudeText = new StringBuilder();
        heightFont   = ServiceRegistry.fontWhiteSmall;
        heightText   = new StringBuilder();
        speedFont    = ServiceRegistry.fontHobo;
        speedText    = new StringBuilder();

        AssetHandle icon = ServiceRegistry.hitShowTexture;
        iconSprite = new Quad(icon, 0, 0, 64, 64);
        iconSprite.setAnchor(32, 32);

        sideFont   = ServiceRegistry.fontWhiteSmall;
        sideText   = new StringBuilder();
        phase      = 0;
        // The icon starts opaque only if the striker has strikes left; otherwise it starts fully
        // transparent.
        iconAlpha     = GameContext.striker.strikesLeft > 0 ? 255 : 0;

        alpha   = 255;
        fadeOut = false;

        hidden = false;
        posX    = 80;
        posY    = -900;
    }

    public final void resetPanel() {
        phase      = 0;
        iconAlpha     = GameContext.striker.strikesLeft > 0 ? 255 : 0;
        // Unlike the constructor, this pushes the tint to the sprite at once, so a fully faded
        // icon from the last round reappears.
        iconSprite.setTint(iconAlpha);
        alpha      = 255;
        fadeOut    = false;
        hidden    = false;
        posX       = 80;
        posY       = -900;
    }

    @Override
    public final void draw() {
        if (hidden) return;
        // The three readouts are drawn only while no power meter is active, so they stay off while
        // the gauge is in use.
        if (!PowerMeter.active) {
            altitudeFont.setScale(0.512f);
            altitudeFont.setSpacing(-26.5f);
            altitudeFont.drawAlignedColored(posX + 287, posY,      1, altitudeText, alpha);
            heightFont.setScale(0.32f);
            heightFont.setSpacing(-28.0f);
            heightFont.drawAlignedColored(posX + 290, posY + 23,      1, heightText, alpha);
            speedFont.setScale(0.56f);
            speedFont.setSpacing(-18.4f);
            speedFont.drawAlignedColored(posX + 290, posY + 38,      1, speedText, alpha);
        }
        // Phase 3 means the strike icon has faded out for good; the icon and its count stay hidden
        // until resetPanel.
        if (phase != 3) {
            iconSprite.setUniformTransform(posX - 75, posY + 216, 0, 0.45f);
            sideFont.setScale(0.4f);
            sideFont.setSpacing(-26.5f);
            sideFont.drawTextColored(posX - 71, posY + 206, sideText, iconAlpha);
        }
    }

    @Override
    public final void update() {
        if (hidden) return;

        altitudeText.setLength(0);
        // Distance counts from x = 220: an x of 1220 gives toMetres(1000) = 30, which shows as "30
        // m", and any x at or below 220 shows 0.
        altitudeText.append(Actor.toMetres(GameContext.flyer.getX() - 220));
        altitudeText.append(" m");

        heightText.setLength(0);
        // Y is negated, so a flyer at y −500 reads "h 15 m" and any positive y reads "h 0 m".
        heightText.append("h ").append(GameContext.flyer.toMetres(-GameContext.flyer.getY())).append(" m");

        speedText.setLength(0);
        // e.g. coinsCollected 25 shows "@ 2.5".
        speedText.append("@ ").append(Balance.coinsCollected / 10.0f);

        if (phase != 3 && !fadeOut) {
            sideText.setLength(0);
            sideText.append("x").append(GameContext.striker.strikesLeft);
            // While strikes remain, phase 1 keeps the icon opaque. At zero strikes, phase 0 fades
            // it by 10 per update (255 … 5, then −5 clamps to 0), and then phase 3 ends this block
            // until reset.
            phase  = GameContext.striker.strikesLeft > 0 ? 1 : 0;
            if (phase == 1) {
                iconAlpha = 255;
            } else if (phase == 0) {
                iconAlpha -= 10;
                if (iconAlpha < 0) { iconAlpha = 0; phase = 3; }
            }
        }

        if (fadeOut && iconAlpha > 0) {
            // iconAlpha is an int, so each step truncates to 9: 255, 246, 237…
            iconAlpha -= 8.666667f;
            if (iconAlpha < 0) iconAlpha = 0;
            iconSprite.setTint(iconAlpha);
        }
        // Once fadeOut is set, the text alpha falls alongside the icon, and the whole panel
        // becomes hidden when alpha would go below zero.
        if (fadeOut && alpha > 0) {
            alpha -= 8.666667f;
            if (alpha < 0) { alpha = 0; hidden = true; }
        }
    }
}
