/*
 * Moves the launched character through a round and runs its flight states, using the inherited
 * timer field as the state. 0 waits for launch, 1 is plain flight, 8 and 9 pick a flight frame
 * then fall to 1, 5 spins after a ground bounce, and 2, 3, 4, 6 and 7 are timed states that
 * setTimer starts and that count stateTimer down back to 1. Each update moves the body, derives
 * heading, damps speed, handles ground bounces and the final stop, records track distance and
 * copies the pose onto the chosen Animator.
 */
package app.game;

import achievement.AchievementManager;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import app.screen.ItemMenuScreen;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.Geometry;
import game.hummingbird.shape.Circle;

public final class PlayerShip extends Actor
{
    /**
     * Ticks left in a timed state; update decrements it once per tick and acts on particular
     * readings such as 152 and 1.
     */
    private int stateTimer;
    /**
     * Cleared at the final stop so the ground check cannot fire again; onStart sets it back.
     */
    private boolean alive;
    /**
     * Used only in timer state 4: 0 before the angle check, 10 or 1 after it, 5 once the push is
     * applied.
     */
    private int bounceState;
    private Animator brawlerBehavior;
    private Animator flyerBehavior;
    /**
     * The lastBeatCharId the current animator was built for; onStart compares it to swap animators
     * only on a change.
     */
    private int behaviorType;
    private float lastX;
    private float lastY;
    private double aimAngle;
    
    public PlayerShip() {
        this.alive = true;
        this.bounceState = 0;
        // Character 1 uses a Player animator and 2 a JokerCharacter; the other field stays null
        // until onStart needs it.
        if (GameManager.getProgress().lastBeatCharId == 1) {
            this.brawlerBehavior = new Player();
            this.flyerBehavior = null;
            this.animator = this.brawlerBehavior;
            this.behaviorType = 1;
        }
        else if (GameManager.getProgress().lastBeatCharId == 2) {
            this.flyerBehavior = new JokerCharacter();
            this.brawlerBehavior = null;
            this.animator = this.flyerBehavior;
            this.behaviorType = 2;
        }
        // Collision circle of radius 24, re-centred on the body each update.
        this.sprite = new Circle(this.posX, this.posY, 24.0f);
        this.lastX = 0.0f;
        this.lastY = 0.0f;
        this.aimAngle = 0.0;
        this.velocity = 0.0;
        this.setPosition(GameContext.roundCamera.getPositionX() + 200.0f, GameContext.roundCamera.getPositionY() + 128.0f);
        this.setVerticalSpeed(0.0f);
        this.setMove(0.0f, 0.0f);
        this.setScale(1.0f, 1.0f);
        // timer 0 keeps update waiting at the launch check until the round state is 104.
        this.timer = 0;
        this.scale2 = 50.0f;
    }
    
    @Override
    public final void draw() {
        this.animator.draw();
    }
    
    @Override
    public final void setTimer(final int state) {
        // State 6 is taken whenever the body is in flight (timer > 0), even in round state 106; 2,
        // 3, 4 and 7 also need the round not to be in 106; 5 is always taken, and any other value
        // leaves timer and stateTimer unchanged. Durations: 6 lasts 15 ticks, 2 lasts 120, 3 lasts
        // 180, 4 lasts 200, 7 lasts 60.
        if (state == 6 && this.timer > 0) {
            this.timer = state;
            this.stateTimer = 15;
            this.animator.setFrame(6);
        }
        else if (state == 2 && this.timer > 0 && GameContext.state != 106) {
            this.timer = state;
            this.stateTimer = 120;
            this.animator.setFrame(10);
        }
        else if (state == 3 && this.timer > 0 && GameContext.state != 106) {
            this.timer = state;
            this.stateTimer = 180;
            // Removes 40% of horizontal speed at once, e.g. moveX 10 becomes 6.
            this.moveX -= this.moveX / 2.5f;
            this.animator.setFrame(11);
        }
        else if (state == 4 && this.timer > 0 && GameContext.state != 106) {
            this.timer = state;
            this.stateTimer = 200;
            this.bounceState = 0;
            this.animator.setFrame(7);
        }
        else if (state == 7 && this.timer > 0 && GameContext.state != 106) {
            this.timer = state;
            this.stateTimer = 60;
            this.animator.setFrame(9);
        }
        else if (state == 5) {
            this.timer = state;
        }
    }
    
    @Override
    public final void update() {
        // Round state 105 freezes the body: no movement, damping or animator update.
        if (GameContext.state == 105) {
            return;
        }
        if (GameContext.state == 104 && this.timer == 0) {
            // Launch power is 1.16 times the striker's power, e.g. 50 gives 58, with the
            // launcher's angle and PowerMeter's remaining value.
            final float power = GameContext.striker.getPower() * 1.16f;
            this.launch(power, GameContext.hudScene.getLauncher().getAngle(), PowerMeter.getRemaining());
        }
        if (this.timer == 8) {
            if (Engine.randomInt(1, 2) == 1) {
                this.animator.setFrame(2);
            }
            else {
                this.animator.setFrame(4);
            }
            // With an item equipped, one use is spent and its menu entry is refreshed with the new
            // count.
            if (GameManager.getProgress().equipment != 0) {
                GameManager.getProgress().lastNumbers[GameManager.getProgress().equipment]--;
                ItemMenuScreen.getItems()[GameManager.getProgress().equipment].setLane(GameManager.getProgress().lastNumbers[GameManager.getProgress().equipment]);
                // The used item ran out: fall back to the default item and its stats.
                if (GameManager.getProgress().lastNumbers[GameManager.getProgress().equipment] <= 0) {
                    GameManager.getProgress().lastNumbers[GameManager.getProgress().equipment] = 0;
                    ItemMenuScreen.getItems()[GameManager.getProgress().equipment].setLane(GameManager.getProgress().lastNumbers[GameManager.getProgress().equipment]);
                    GameManager.getProgress().equipment = 0;
                    // With equipment now 0, luck, strikes and power are rebuilt as progress base
                    // plus the default item's weapon bonuses.
                    GameContext.striker.getParent().setWeapon(ItemMenuScreen.getItems()[0].getWeapon());
                    GameContext.striker.luck = GameManager.getProgress().getLuck() + ItemMenuScreen.getItems()[GameManager.getProgress().equipment].getWeapon().getLuck();
                    GameContext.striker.strikes = GameManager.getProgress().getSkill() + ItemMenuScreen.getItems()[GameManager.getProgress().equipment].getWeapon().getCombo();
                    GameContext.striker.power = GameManager.getProgress().getPower() + ItemMenuScreen.getItems()[GameManager.getProgress().equipment].getWeapon().getPower();
                }
            }
            this.timer = 1;
        }
        else if (this.timer == 9) {
            // Timer 9 keeps a flight frame 2 or 4 already showing and picks one at random only
            // when another frame is up.
            if (this.animator.getFrame() != 2 && this.animator.getFrame() != 4) {
                if (Engine.randomInt(1, 2) == 1) {
                    this.animator.setFrame(2);
                }
                else {
                    this.animator.setFrame(4);
                }
            }
            this.timer = 1;
        }
        else if (this.timer == 1) {
            // Each moving state saves the old position, moves, and takes aimAngle from that step;
            // angle = π - aimAngle and rotation is the same in degrees, e.g. aimAngle π/2 gives
            // rotation 90 and aimAngle 0 gives 180.
            this.lastX = this.posX;
            this.lastY = this.posY;
            this.move();
            this.aimAngle = Geometry.angleBetween(this.lastX, this.lastY, this.posX, this.posY);
            this.angle = -this.aimAngle + 3.1415927410125732;
            this.rotation = (float)(this.angle * 180.0 / 3.1415927410125732);
        }
        else if (this.timer == 5) {
            this.lastX = this.posX;
            this.lastY = this.posY;
            this.move();
            this.aimAngle = Geometry.angleBetween(this.lastX, this.lastY, this.posX, this.posY);
            // After a bounce the sprite spins: angle grows by velocity each tick, while
            // rotation still follows the heading in degrees.
            this.angle += this.velocity;
            this.rotation = (float)((-this.aimAngle + 3.1415927410125732) * 180.0 / 3.1415927410125732);
        }
        else if (this.timer == 6) {
            // States 6, 2, 3, 4 and 7 move exactly like state 1 and differ only in the stateTimer
            // handling below.
            this.lastX = this.posX;
            this.lastY = this.posY;
            this.move();
            this.aimAngle = Geometry.angleBetween(this.lastX, this.lastY, this.posX, this.posY);
            this.angle = -this.aimAngle + 3.1415927410125732;
            this.rotation = (float)(this.angle * 180.0 / 3.1415927410125732);
        }
        else if (this.timer == 2) {
            this.lastX = this.posX;
            this.lastY = this.posY;
            this.move();
            this.aimAngle = Geometry.angleBetween(this.lastX, this.lastY, this.posX, this.posY);
            this.angle = -this.aimAngle + 3.1415927410125732;
            this.rotation = (float)(this.angle * 180.0 / 3.1415927410125732);
        }
        else if (this.timer == 3) {
            this.lastX = this.posX;
            this.lastY = this.posY;
            this.move();
            this.aimAngle = Geometry.angleBetween(this.lastX, this.lastY, this.posX, this.posY);
            this.angle = -this.aimAngle + 3.1415927410125732;
            this.rotation = (float)(this.angle * 180.0 / 3.1415927410125732);
        }
        else if (this.timer == 4) {
            this.lastX = this.posX;
            this.lastY = this.posY;
            this.move();
            this.aimAngle = Geometry.angleBetween(this.lastX, this.lastY, this.posX, this.posY);
            this.angle = -this.aimAngle + 3.1415927410125732;
            this.rotation = (float)(this.angle * 180.0 / 3.1415927410125732);
        }
        else if (this.timer == 7) {
            this.lastX = this.posX;
            this.lastY = this.posY;
            this.move();
            this.aimAngle = Geometry.angleBetween(this.lastX, this.lastY, this.posX, this.posY);
            this.angle = -this.aimAngle + 3.1415927410125732;
            this.rotation = (float)(this.angle * 180.0 / 3.1415927410125732);
        }
        // Vertical speed past ±speedLimit is pulled toward zero by Balance.speedFactor of its
        // size; inside the limit it is left alone.
        if (this.moveY > GameConstants.speedLimit) {
            this.moveY -= Balance.speedFactor(Math.abs(this.moveY));
        }
        else if (this.moveY < -GameConstants.speedLimit) {
            this.moveY += Balance.speedFactor(Math.abs(this.moveY));
        }
        // Horizontal speed is cut every tick except while frame 8 shows, the push frame set at
        // stateTimer 152 of state 4.
        if (this.animator.getFrame() != 8) {
            this.moveX -= Balance.speedFactor(Math.abs(this.moveX));
        }
        // The countdown pauses while the round is in state 106, so timed states do not run on
        // after the stop.
        if (this.stateTimer > 0 && GameContext.state != 106) {
            if (this.stateTimer == 1 && this.timer == 6) {
                this.timer = 1;
                this.animator.setFrame(2);
            }
            else if (this.stateTimer == 1 && this.timer == 2) {
                this.timer = 1;
                this.animator.setFrame(2);
            }
            else if (this.timer == 4) {
                // On its first tick state 4 checks the heading: rotation strictly between 85 and
                // 96 degrees gives bounceState 10, anything else 1.
                if (this.bounceState == 0) {
                    if (this.rotation > 85.0f && this.rotation < 96.0f) {
                        this.bounceState = 10;
                    }
                    else {
                        this.bounceState = 1;
                    }
                }
                // stateTimer starts at 200 and reads 201 - n on tick n, so the push lands on tick
                // 49: moveX +10 and notice 2 for bounceState 10, +8 otherwise, with vertical speed
                // zeroed.
                if (this.stateTimer == 152) {
                    if (this.bounceState == 10) {
                        this.moveX += 10.0f;
                        GameContext.hud.getNotices().show(2);
                        this.bounceState = 5;
                    }
                    else {
                        this.moveX += 8.0f;
                        this.bounceState = 5;
                    }
                    this.moveY = 0.0f;
                    this.animator.setFrame(8);
                }
                else if (this.stateTimer == 1) {
                    this.timer = 1;
                    this.animator.setFrame(2);
                    this.bounceState = 0;
                }
                // For the rest of state 4 positive vertical speed is cancelled; otherwise a body
                // with -posY under 10 is placed at posY -5.
                if (this.moveY > 0.0f) {
                    this.moveY = 0.0f;
                }
                else if (-this.posY < 10.0f) {
                    this.posY = -5.0f;
                }
            }
            else if (this.stateTimer == 1 && this.timer == 7) {
                this.timer = 1;
                this.animator.setFrame(2);
            }
            else if (this.timer == 3) {
                // State 3 switches to frame 12 at stateTimer 60, 120 ticks after it began, and
                // ends at 1.
                if (this.stateTimer == 60) {
                    this.animator.setFrame(12);
                }
                else if (this.stateTimer == 1) {
                    this.timer = 1;
                    this.animator.setFrame(2);
                }
            }
            // Clamped at 0 so the stateTimer > 0 test turns this block off when no timed state
            // runs.
            --this.stateTimer;
            if (this.stateTimer <= 0) {
                this.stateTimer = 0;
            }
        }
        this.sprite.setCenter(this.posX, this.posY);
        // Bounce off the ground and stop once the speed is nearly zero.
        if (!this.finished && this.alive && this.getBottom() > -15.0f && this.getMoveY() > 0.0f) {
            // The bounce keeps 60% of each speed component and makes vertical speed negative, e.g.
            // (10, 5) becomes (6, -3).
            this.setMove(0.6f * this.getMoveX(), -0.6f * Math.abs(this.getMoveY()));
            GameContext.roundCamera.start(2, 6);
            Engine.playSound(ServiceRegistry.jumpSound, Config.soundVolume);
            // Outside state 3 the body spins: velocity is moveX² / 1000 using the reduced speed,
            // e.g. 6 gives 0.036 added to angle each tick in state 5.
            if (this.timer != 3) {
                this.setTimer(5);
                this.animator.setFrame(5);
                this.setVelocity((double)(this.getMoveX() * this.getMoveX() / 1000.0f));
                if (GameContext.striker.getParent().weapon.getId() == 14) {
                    GameContext.striker.setActionState(18);
                }
            }
            else if (this.timer == 3) {
                GameContext.hud.getEffects().trigger(this.posX, this.posY, 1);
                this.setMove(1.2f * this.getMoveX(), this.getMoveY());
                this.animator.setFrame(12);
                GameContext.striker.setActionState(18);
            }
            // Stops once |moveX| + |moveY| drops below about 0.1: the body rests at bottom -15,
            // the round moves to state 106, and alive false blocks further bounces.
            if (Math.abs(this.getMoveX()) + Math.abs(this.getMoveY()) < 0.10000001f) {
                this.setMove(0.0f, 0.0f);
                this.setVerticalSpeed(0.0f);
                this.setVelocity(0.0);
                this.setBottom(-15.0f);
                this.setTimer(100);
                GameContext.state = 106;
                this.alive = false;
                // The resting pose is frame 13 or 14, chosen at random.
                final int pose = Engine.randomInt(1, 2);
                if (pose == 1) {
                    this.animator.setFrame(13);
                }
                else if (pose == 2) {
                    this.animator.setFrame(14);
                }
            }
        }
        // Each track's record keeps only the largest value of toMetres(posX - 220) reached.
        if (GameManager.getSelectedTrack() == 1) {
            if (AchievementManager.cityDistance < this.toMetres(this.posX - 220.0f)) {
                AchievementManager.cityDistance = this.toMetres(this.posX - 220.0f);
            }
        }
        else if (GameManager.getSelectedTrack() == 2) {
            if (AchievementManager.forestDistance < this.toMetres(this.posX - 220.0f)) {
                AchievementManager.forestDistance = this.toMetres(this.posX - 220.0f);
            }
        }
        else if (GameManager.getSelectedTrack() == 3 && AchievementManager.beachDistance < this.toMetres(this.posX - 220.0f)) {
            AchievementManager.beachDistance = this.toMetres(this.posX - 220.0f);
        }
        // The animator gets angle in radians, while this.rotation holds degrees.
        this.animator.setPosition(this.posX, this.posY);
        this.animator.setScale(this.scaleX, this.scaleY);
        this.animator.rotation = (float)this.angle;
        this.animator.update();
    }
    
    @Override
    public final void onStart() {
        // Resets heading and motion for a new round and swaps the animator only if the selected
        // character changed, reusing a cached instance when one exists.
        this.lastX = 0.0f;
        this.lastY = 0.0f;
        this.aimAngle = 0.0;
        this.velocity = 0.0;
        this.angle = 0.0;
        if (this.behaviorType != GameManager.getProgress().lastBeatCharId) {
            this.behaviorType = GameManager.getProgress().lastBeatCharId;
            if (this.behaviorType == 1) {
                if (this.brawlerBehavior == null) {
                    this.brawlerBehavior = new Player();
                    this.animator = this.brawlerBehavior;
                }
                else {
                    this.animator = this.brawlerBehavior;
                }
            }
            else if (this.behaviorType == 2) {
                if (this.flyerBehavior == null) {
                    this.flyerBehavior = new JokerCharacter();
                }
                this.animator = this.flyerBehavior;
            }
        }
        // Same start position and stopped motion as the constructor. timer 0 makes update wait for
        // the launch.
        this.setPosition(GameContext.roundCamera.getPositionX() + 200.0f, GameContext.roundCamera.getPositionY() + 128.0f);
        this.setVerticalSpeed(0.0f);
        this.setMove(0.0f, 0.0f);
        this.timer = 0;
        // Frame 1 is set for the wait before launch, and alive true re-arms the ground check.
        this.animator.setFrame(1);
        this.alive = true;
    }
}
