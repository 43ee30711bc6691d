/*
 * Builds 21 frame animations from one sprite sheet and runs them as a state machine. setState
 * resets the per-state flags and offsets, picks and resumes the animation, and plays that state's
 * sound. update must run each tick before draw: it advances the current animation, re-poses the
 * weapon and the aim target from the current frame, and pauses on held poses. draw renders the
 * body at posX+offsetX, then the weapon, the aim animation and the weapon effect. States 1, 2, 3,
 * 15, 16 and 17 carry the weapon in hand.
 */
package app.game;

import app.entity.BreadCard;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FrameAnimator;

/**
 * Character whose weapon is re-posed on every update to follow the body's current frame. The
 * numeric state selects the animation, and finished turns true when that state's sequence reaches
 * its held pose.
 */
public class Striker extends Character {

    // animations
    private FrameAnimator standAnim, crouchAnim, jumpAnim, spinAnim,
                           slideAnim, kickAnim, punchAnim, diveAnim,
                           hurtAnim, dodgeAnim, blockAnim, chargeAnim,
                           releaseAnim, holdAnim, flyAnim, dashAnim,
                           fallAnim, landAnim, guardAnim, rollAnim, finishAnim;
    /**
     * The only animation that update advances and draw renders; setState is the one place that
     * swaps it.
     */
    private FrameAnimator currentAnim;

    // drawing offset added to the position
    private int offsetX, offsetY;

    // weapon rotation
    private float angleDeg, angleRad;
    /**
     * The weapon's anchor point, computed in update relative to posX+offsetX for the current frame
     * and then applied through weapon.setPosition.
     */
    private float spriteX, spriteY;
    /**
     * Position for the weapon's own animation, set in states 3 and 16 from the weapon's animation
     * frame and applied in draw only while showAim is true.
     */
    private float targetX, targetY;
    /**
     * usingWeapon decides whether draw renders the weapon and where its effect sits; showAim
     * decides whether the aim position is applied.
     */
    private boolean usingWeapon, showAim;

    /**
     * Variant 1 selects the jedi set of sounds in setState; any other variant selects the nancy
     * set.
     */
    public Striker() {
        this("BeatItFly/Character/Striker/Jedi.png", 1);
    }

    protected Striker(String sheet, int variant) {
        // Runs before the fields below, so spriteX and spriteY are computed from whatever posX and
        // posY the inherited reset leaves.
        super.reset();
        this.variant = variant;
        texture = Engine.loadTexture(sheet);

        // Each animator takes the sheet, a frame count, a timing value, the strip's source x and
        // y, and 128×128 cells. update checks frames up to count−1, so spin's 7 frames reach frame
        // 6. An anchor of (64, 128) is the bottom centre of a cell.
        standAnim   = new FrameAnimator(texture, 4,  6.0f,  0,   0, 128, 128);  standAnim.setAnchor(64, 128);
        crouchAnim  = new FrameAnimator(texture, 1,  1.0f,  512, 0, 128, 128); crouchAnim.setAnchor(64, 128);
        jumpAnim    = new FrameAnimator(texture, 3, 10.0f,  640, 0, 128, 128);   jumpAnim.setAnchor(64, 128);
        spinAnim    = new FrameAnimator(texture, 7,  8.0f,  896, 0, 128, 128);   spinAnim.setAnchor(64, 128);
        slideAnim   = new FrameAnimator(texture, 2,  8.0f,  640, 128, 128, 128);   slideAnim.setAnchor(64, 128);
        kickAnim    = new FrameAnimator(texture, 3,  8.0f,  640, 640, 128, 128);   kickAnim.setAnchor(64, 128);
        punchAnim   = new FrameAnimator(texture, 2,  8.0f,  512, 384, 128, 128);  punchAnim.setAnchor(64, 128);
        // Dive alone anchors at y 120, which is 8 pixels above the cell's bottom edge.
        diveAnim    = new FrameAnimator(texture, 2,  8.0f,  896, 128, 128, 128);   diveAnim.setAnchor(64, 120);
        hurtAnim    = new FrameAnimator(texture, 5, 12.0f,   128, 256, 128, 128);  hurtAnim.setAnchor(64, 128);
        dodgeAnim   = new FrameAnimator(texture, 1,  1.0f,  768, 256, 128, 128); dodgeAnim.setAnchor(64, 128);
        blockAnim   = new FrameAnimator(texture, 2,  2.0f,  896, 256, 128, 128);  blockAnim.setAnchor(64, 128);
        chargeAnim  = new FrameAnimator(texture, 1,  1.0f,  128, 384, 128, 128); chargeAnim.setAnchor(64, 128);
        releaseAnim = new FrameAnimator(texture, 1,  1.0f,  256, 384, 128, 128);releaseAnim.setAnchor(64, 128);
        holdAnim    = new FrameAnimator(texture, 1,  1.0f,  384, 384, 128, 128);   holdAnim.setAnchor(64, 128);
        flyAnim     = new FrameAnimator(texture, 4,  8.0f,  512, 512, 128, 128);    flyAnim.setAnchor(64, 128);
        dashAnim    = new FrameAnimator(texture, 4,  8.0f,  768, 384, 128, 128);   dashAnim.setAnchor(64, 128);
        fallAnim    = new FrameAnimator(texture, 2,  2.0f,    0, 640, 128, 128);   fallAnim.setAnchor(64, 128);
        landAnim    = new FrameAnimator(texture, 4,  6.0f,  256, 640, 128, 128);   landAnim.setAnchor(64, 128);
        guardAnim   = new FrameAnimator(texture, 3, 10.0f,  128, 512, 128, 128);  guardAnim.setAnchor(64, 128);
        rollAnim    = new FrameAnimator(texture, 3, 10.0f,  256, 512, 128, 128);   rollAnim.setAnchor(64, 128);
        finishAnim  = new FrameAnimator(texture, 2,  2.0f,    0, 768, 128, 128); finishAnim.setAnchor(64, 128);

        // The striker starts in the stand pose with a rewound animation, which matches state 1
        // below.
        currentAnim = standAnim;
        currentAnim.restart();

        offsetX = 0;
        offsetY = 0;

        // A BreadCard is the default weapon; setWeapon can replace it later, and setState, update
        // and draw all call into whatever weapon is set.
        weapon    = new BreadCard();
        angleDeg  = -140;
        // Worked: −140° × π/180 ≈ −2.443 radians.
        angleRad  = angleDeg * 3.1415926f / 180.0f;
        spriteX   = posX + offsetX - 22;
        spriteY   = posY + offsetY - 10;
        targetX   = spriteX;
        targetY   = spriteY;
        usingWeapon = true;
        showAim     = false;

        // The state is set directly rather than through setState, so no sound plays and the
        // weapon's flips are left as they are.
        state    = 1;
        finished = false;
    }

    @Override
    public final void setState(int state) {
        // Offsets, finished, both weapon flags and the flips are cleared first, so each case sets
        // only what differs from that default. A number with no case keeps the previous animation
        // but still drops the weapon and the aim.
        this.state = state;
        offsetX   = 0;
        offsetY   = 0;
        finished  = false;
        usingWeapon = false;
        showAim     = false;
        weapon.getSprite().applyFlips(false, false, false);

        switch (state) {
            case 1:
                // Only some cases rewind their animation to frame 0; the others resume from
                // wherever that animation last stopped.
                standAnim.setFrame(0);
                currentAnim = standAnim;
                usingWeapon = true;
            break;

            case 2:
                crouchAnim.setFrame(0);
                currentAnim = crouchAnim;
                usingWeapon = true;
            break;

            case 3:
                // jumpAnim is not rewound, so a repeat jump resumes from the frame where the last
                // one paused, which is frame 1.
                currentAnim = jumpAnim;
                usingWeapon = true;
                showAim     = true;
                // Restarting the weapon animation makes the aim targets in update() begin from their
                // first position.
                weapon.getAnimation().setFrame(0);
                weapon.getAnimation().resume();
                // The 15-pixel shift applies to both the body and the weapon anchor, because
                // update computes spriteX from posX+offsetX.
                offsetX = 15;
                Engine.playSound(variant == 1 ? ServiceRegistry.jediStrick : ServiceRegistry.nancyStrick, Config.soundVolume);
            break;

            case 4:
                spinAnim.setFrame(0);
                currentAnim = spinAnim;
                Engine.playSound(variant == 1 ? ServiceRegistry.jediCrash : ServiceRegistry.nancyCrash, Config.soundVolume);
            break;

            case 5:
                currentAnim = slideAnim;
                Engine.playSound(variant == 1 ? ServiceRegistry.jediCrash : ServiceRegistry.nancyCrash, Config.soundVolume);
            break;

            case 6:
                kickAnim.setFrame(0);
                currentAnim = kickAnim;
            break;

            case 7: currentAnim = punchAnim;  break;
            case 8: currentAnim = diveAnim;   break;

            case 9:
                hurtAnim.setFrame(0);
                currentAnim = hurtAnim;
            break;

            case 10: currentAnim = dodgeAnim;  break;

            case 11:
                blockAnim.setFrame(0);
                currentAnim = blockAnim;
                Engine.playSound(ServiceRegistry.criticalSound, Config.soundVolume);
            break;

            case 12:
                currentAnim = chargeAnim;
                Engine.playSound(ServiceRegistry.jumpSound, Config.soundVolume);
            break;

            case 13:
                currentAnim = releaseAnim;
                Engine.playSound(ServiceRegistry.grandHit, Config.soundVolume);
            break;

            case 14: currentAnim = holdAnim; break;

            case 15:
                currentAnim = flyAnim;
                usingWeapon = true;
            break;

            case 16:
                dashAnim.setFrame(0);
                currentAnim = dashAnim;
                usingWeapon = true;
                offsetX     = 4;
                showAim     = true;
                weapon.getAnimation().setFrame(0);
                weapon.getAnimation().resume();
                // The frame-0 dash pose is set here as well as in update, so the weapon starts at
                // −116° before the first update runs.
                angleDeg = -116;
                angleRad = angleDeg * 3.1415926f / 180.0f;
                spriteX  = posX + offsetX - 32;
                spriteY  = posY + offsetY - 16;
                Engine.playSound(variant == 1 ? ServiceRegistry.jediStrick : ServiceRegistry.nancyStrick, Config.soundVolume);
                // Applies the new offsetX and weapon position at once instead of waiting for the
                // next draw.
                this.draw();
            break;

            case 17:
                fallAnim.setFrame(0);
                currentAnim = fallAnim;
                usingWeapon = true;
                Engine.playSound(variant == 1 ? ServiceRegistry.jediExploded : ServiceRegistry.nancyExploded, Config.soundVolume);
            break;

            case 18:
                landAnim.setFrame(0);
                currentAnim = landAnim;
            break;

            case 19:
                guardAnim.setFrame(0);
                currentAnim = guardAnim;
            break;

            case 20:
                rollAnim.setFrame(0);
                currentAnim = rollAnim;
            break;

            case 21:
                finishAnim.setFrame(0);
                currentAnim = finishAnim;
            break;
        }
        // Resuming after the switch undoes a pause left by a held pose from an earlier state, even
        // when the same animation is chosen again.
        currentAnim.resume();
    }

    @Override
    public final void draw() {
        // The body is drawn at 1/1.75 of its own scale, with the rotation and scale inherited from
        // StatsAction.
        currentAnim.setTransform(posX + offsetX, posY + offsetY,
                                  rotation, scaleX / 1.75f, scaleY / 1.75f);
        if (usingWeapon) weapon.draw();
        // The aim position is set after the weapon draws, so it uses the target that the last
        // update computed.
        if (showAim) weapon.getAnimation().setPosition(targetX, targetY);
        // No effect is shown in state 21. Otherwise, the effect follows the weapon while it is
        // held, or sits at (−15, −26) from the body's drawn position.
        if (weapon.getEffect() != null && state != 21) {
            if (usingWeapon)
                weapon.getEffect().setPosition(weapon.getX(), weapon.getY());
            else
                weapon.getEffect().setPosition(posX + offsetX - 15, posY + offsetY - 26);
            weapon.getEffect().update();
            weapon.getEffect().render();
        }
    }

    @Override
    public final void update() {
        // The animation advances before the switch, so every frame check below sees this tick's
        // frame.
        currentAnim.update();
        // States 5, 7, 8, 10, 12, 13, 14 and 21 have no case here, so update never sets finished
        // for them and never moves the weapon.
        switch (state) {
            case 1:
                // The stand pose keeps the weapon at −160° on all four frames; only frame 1 lifts
                // it by half a pixel, which makes a small bob.
                if (currentAnim.getFrame() == 0) {
                    angleDeg = -160; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 9; spriteY = posY + offsetY - 10;
                } else if (currentAnim.getFrame() == 1) {
                    angleDeg = -160; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 9; spriteY = posY + offsetY - 9.5f;
                } else if (currentAnim.getFrame() == 2) {
                    angleDeg = -160; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 9; spriteY = posY + offsetY - 10;
                } else if (currentAnim.getFrame() == 3) {
                    angleDeg = -160; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 9; spriteY = posY + offsetY - 10;
                }
                weapon.setPosition(spriteX, spriteY);
                weapon.rotation = angleRad;
            break;

            case 2:
                // Crouch ignores the animation frame and alternates by elapsed ticks: in each
                // 15-tick cycle, ticks 0–7 use the −50° pose and ticks 8–14 use the −45° pose.
                if (GameManager.getElapsedTicks() % 15 < 8) {
                    angleDeg = -50; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 24; spriteY = posY + offsetY - 35;
                } else {
                    angleDeg = -45; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 23; spriteY = posY + offsetY - 36;
                }
                weapon.setPosition(spriteX, spriteY);
                weapon.rotation = angleRad;
            break;

            case 3:
                // Only frames 0 and 1 set a pose; on any other frame, the values from the previous
                // update are reused.
                if (currentAnim.getFrame() == 0) {
                    angleDeg = 133; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX + 20; spriteY = posY + offsetY - 12;
                } else if (currentAnim.getFrame() == 1) {
                    angleDeg = 37;  angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX + 22; spriteY = posY + offsetY - 46;
                }
                weapon.setPosition(spriteX, spriteY);
                weapon.rotation = angleRad;
                weapon.getAnimation().update();
                // The aim target follows the weapon's own animation rather than the body: weapon
                // frame 0, 1 or 2 moves it to (−15, −55), (15, −74) or (20, −64) from posX and
                // posY.
                if (weapon.getAnimation().getFrame() == 0) {
                    targetX = posX - 15; targetY = posY - 55;
                } else if (weapon.getAnimation().getFrame() == 1) {
                    targetX = posX + 15; targetY = posY - 74;
                } else if (weapon.getAnimation().getFrame() == 2) {
                    targetX = posX + 20; targetY = posY - 64;
                }
                // Frame 2 is never held: on reaching it, the body is put back to frame 1 and
                // paused, finished is raised and the weapon's hit sound plays.
                if (currentAnim.isPlaying() && currentAnim.getFrame() == 2) {
                    currentAnim.setFrame(1);
                    currentAnim.pause();
                    finished = true;
                    Engine.playSound(weapon.getHitSound(), Config.soundVolume);
                }
            break;

            case 4:
                // Frame 6 jumps back to 4, so after one pass the spin cycles through frames 4–6.
                // The body shifts 14 pixels from frame 3 on, and finished turns true once frame 4
                // is reached.
                if (currentAnim.getFrame() == 6) currentAnim.setFrame(4);
                if (currentAnim.getFrame() <= 2) offsetX = 0;
                else offsetX = 14;
                if (currentAnim.getFrame() > 3) finished = true;
            break;

            case 6:
                // Kick holds frame 1 as its final pose; guard and roll below use the same pattern.
                if (currentAnim.getFrame() == 2) {
                    currentAnim.setFrame(1);
                    currentAnim.pause();
                    finished = true;
                }
            break;

            case 9:
                // Hurt pauses on its last frame, 4, and the setFrame(4) call keeps the frame where
                // it already is.
                if (currentAnim.getFrame() == 4) {
                    currentAnim.setFrame(4);
                    currentAnim.pause();
                    finished = true;
                }
            break;

            case 11:
                // Block pauses on frame 1 without changing the frame.
                if (currentAnim.getFrame() == 1) {
                    currentAnim.pause();
                    finished = true;
                }
            break;

            case 15:
                // The flyer's horizontal move sets the frame duration: moveX 10 gives 30, moveX 25
                // gives 75, which is capped to 60, and anything up to 0.5 uses 5.
                if (GameContext.flyer.moveX > 0.5f) {
                    currentAnim.setFrameDuration(
                        GameContext.flyer.moveX * 3.0f > 60.0f ? 60.0f : GameContext.flyer.moveX * 3.0f);
                } else {
                    currentAnim.setFrameDuration(5.0f);
                }
                if (currentAnim.getFrame() == 0) {
                    // The flying weapon pose is the same on every frame except frame 2, which
                    // tilts it 2° less.
                    angleDeg = -126; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 25; spriteY = posY + offsetY - 16;
                } else if (currentAnim.getFrame() == 1) {
                    angleDeg = -126; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 25; spriteY = posY + offsetY - 16;
                } else if (currentAnim.getFrame() == 2) {
                    angleDeg = -124; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 25; spriteY = posY + offsetY - 16;
                } else if (currentAnim.getFrame() == 3) {
                    angleDeg = -126; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 25; spriteY = posY + offsetY - 16;
                }
                weapon.setPosition(spriteX, spriteY);
                weapon.rotation = angleRad;
            break;

            case 16:
                // offsetX is decided before the frame-3 rewind. The update that rewinds therefore
                // poses frame 0 with offsetX 15 (spriteX = posX − 17), and the next update drops
                // the offset to 0.
                if (currentAnim.getFrame() > 0) offsetX = 15;
                else offsetX = 0;
                // Frame 3 ends the dash: it rewinds to frame 0 and pauses, so the body holds its
                // opening pose.
                if (currentAnim.getFrame() == 3) {
                    currentAnim.setFrame(0);
                    currentAnim.pause();
                    finished = true;
                }
                if (currentAnim.getFrame() == 0) {
                    angleDeg = -116; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 32; spriteY = posY + offsetY - 16;
                } else if (currentAnim.getFrame() == 1) {
                    angleDeg = 50;  angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX + 23; spriteY = posY + offsetY - 53;
                } else if (currentAnim.getFrame() == 2) {
                    // finished and the weapon sound are set on every update that finds frame 2, not
                    // just the first.
                    angleDeg = -85; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 25; spriteY = posY + offsetY - 27;
                    finished = true;
                    Engine.playSound(weapon.getHitSound(), Config.soundVolume);
                }
                weapon.setPosition(spriteX, spriteY);
                weapon.rotation = angleRad;
                weapon.getAnimation().update();
                // Same weapon-frame aim targets as in the jump state.
                if (weapon.getAnimation().getFrame() == 0) {
                    targetX = posX - 15; targetY = posY - 55;
                } else if (weapon.getAnimation().getFrame() == 1) {
                    targetX = posX + 15;  targetY = posY - 74;
                } else if (weapon.getAnimation().getFrame() == 2) {
                    targetX = posX + 20;  targetY = posY - 64;
                }
            break;

            case 17:
                // Fall raises finished on frame 1 but never pauses, so the animation keeps running
                // after that.
                if (currentAnim.getFrame() == 0) {
                    angleDeg = -75; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 25; spriteY = posY + offsetY - 31;
                } else if (currentAnim.getFrame() == 1) {
                    angleDeg = -60; angleRad = angleDeg * 3.1415926f / 180.0f;
                    spriteX = posX + offsetX - 26; spriteY = posY + offsetY - 53;
                    finished = true;
                }
                weapon.setPosition(spriteX, spriteY);
                weapon.rotation = angleRad;
            break;

            case 18:
                // Land holds frame 2 as its final pose when it reaches frame 3.
                if (currentAnim.getFrame() == 3) {
                    currentAnim.setFrame(2);
                    currentAnim.pause();
                    finished = true;
                }
            break;

            case 19:
                if (currentAnim.getFrame() == 2) {
                    currentAnim.setFrame(1);
                    currentAnim.pause();
                    finished = true;
                }
            break;

            case 20:
                if (currentAnim.getFrame() == 2) {
                    currentAnim.setFrame(1);
                    currentAnim.pause();
                    finished = true;
                }
            break;
        }
    }
}
