/*
 * Plays a timed intro through fixed frame windows keyed on a static frame counter. A progress bar
 * grows, an animated character plays with a sound, and stripes and a background fade. Then one
 * frame loads fonts plus menu and item textures into ServiceRegistry and starts a session, and a
 * last fade ends by setting hidden. update() advances the counter and changes tints and timing,
 * while draw() places the quads for the same windows, so both must keep identical window
 * boundaries. The load and end frames depend on phaseLength, which is recomputed from the engine
 * frame rate at frame 135.
 */
package app.game2;

import app.game.Actor2;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Intro sequence driven by a shared frame counter. update() advances state once per call while
 * hidden is false, and draw() issues the render calls for the current frame. Setting hidden to
 * true ends both.
 */
public final class IntroScene extends Actor2 {
	/**
	 * Frame number published for other code: 285 until frame 135, then phaseLength + 275, which is
	 * ten frames before the intro sets hidden at phaseLength + 285. With phaseLength 60 it becomes
	 * 335.
	 */
	public static int menuStart;	
	/**
	 * Static, so every instance shares one counter, and each new instance resets it to 0.
	 */
	private static int frame;

	private FrameAnimator hobo;
	private Quad background, leftStripe, rightStripe;
	private Quad progressBar;

	/**
	 * Wait length in frames before the load frame: 90 until frame 135, then 1.5 times the engine
	 * fps, e.g. 40 fps gives 60.
	 */
	private int phaseLength;
	/**
	 * True only on the frame that loads resources. The next update() clears it, so polling isReady()
	 * can miss it unless done between those two updates.
	 */
	private boolean ready;

	/**
	 * Reads its textures from ServiceRegistry at construction time. The background is anchored at
	 * the centre of its 400 by 240 size, so positioning it at (200, 120) centres it on that area.
	 */
	public IntroScene() {
		super();
		reset();
		hobo = new FrameAnimator(ServiceRegistry.introAnimationTexture, 16, 17.0f, 0, 0, 128, 64);
		hobo.setAnchor(64, 64);
		hobo.setMode(4);
		hobo.restart();

		background = new Quad(ServiceRegistry.introBackground, 0, 0, 400, 240);
		background.setAnchor(200, 120);
		leftStripe = new Quad(ServiceRegistry.blankTexture, 0, 0, 2, 2);
		rightStripe = new Quad(ServiceRegistry.blankTexture, 0, 0, 2, 2);

		progressBar = new Quad(ServiceRegistry.progressBarTexture, 0, 0, 16, 1);

		// Restarts the shared counter, so a new instance begins at the first window even if an
		// earlier instance had advanced it.
		IntroScene.frame = 0;
		phaseLength = 90;
		hidden = false;
		ready = false;

		// scaleX starts at 0 because update() grows it as the progress bar's horizontal scale.
		scaleX = 0;
		IntroScene.menuStart = 285;
	}
	
	/**
	 * Returns the shared counter, which update() has already moved past the frame it just
	 * processed.
	 */
	public static int getFrame(){
		return IntroScene.frame;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game.Actor2#draw()
	 */
	@Override
	public final void draw() {
		// Frame windows must match the ones in update(). The load frame (phaseLength + 135) is its
		// own branch so the following fade window starts one frame later.
		if (!hidden) {
			// Before frame 10 only the left stripe is placed; the progress bar joins from frame 10
			// and the character from frame 40.
			if (IntroScene.frame < 10) {
				leftStripe.setPositionScaled(-10, -10, 210);
			} else if (IntroScene.frame >= 10 && IntroScene.frame < 40) {
				leftStripe.setPositionScaled(-10, -10, 210);
				// scaleX is grown by update() from 0 to 30 over frames 10 to 39, and to 60 by
				// frame 69.
				progressBar.setTransform(-8, 110, 0, scaleX, 1);
			} else if (IntroScene.frame >= 40 && IntroScene.frame < 70) {
				leftStripe.setPositionScaled(-10, -10, 210);
				hobo.setPosition(200, 124.5f);
				progressBar.setTransform(-8, 110, 0, scaleX, 1);
			} else if (IntroScene.frame >= 70 && IntroScene.frame < 100) {
				// Same placement as the previous window; here update() fades the bar through its
				// tint instead of growing it.
				leftStripe.setPositionScaled(-10, -10, 210);
				hobo.setPosition(200, 124.5f);
				progressBar.setTransform(-8, 110, 0, scaleX, 1);
			} else if (IntroScene.frame >= 100 && IntroScene.frame < 135) {
				// The background and right stripe are first placed here, while update() fades the
				// right stripe from full tint.
				leftStripe.setPositionScaled(-10, -10, 210);
				hobo.setPosition(200, 124.5f);
				background.setPosition(200, 120);
				rightStripe.setPositionScaled(0, 120, 210);
			} else if (IntroScene.frame >= 135 && IntroScene.frame < phaseLength + 135) {
				for (int i = 0; i < 4; i++) {
					background.setPosition(200, 120);
				}
				// From frame 135 the left stripe takes new placement values, which it keeps for
				// the rest of the intro.
				leftStripe.setPositionScaled(-10, -240, 240);
				background.setPosition(200, 120);
			} else if (IntroScene.frame == phaseLength + 135) {
				// The load frame places the quads the same way as the windows around it; only
				// update() does something different here.
				leftStripe.setPositionScaled(-10, -240, 240);
				background.setPosition(200, 120);
			} else if (IntroScene.frame > phaseLength + 135 && IntroScene.frame < phaseLength + 285) {
				leftStripe.setPositionScaled(-10, -240, 240);
				background.setPosition(200, 120);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game.Actor2#update()
	 */
	@Override
	public final void update() {
		// Each call handles the current frame's window and then increments the counter, so one
		// call is one intro frame; once hidden is set nothing happens.
		if (!hidden) {
			// Frames 0 to 9 skip every window and only reach the increment, which gives a short
			// pause before the bar grows.
			if (IntroScene.frame >= 10) {
				if (IntroScene.frame >= 10 && IntroScene.frame < 40) {
					scaleX += 1;
				} else if (IntroScene.frame >= 40 && IntroScene.frame < 70) {
					scaleX += 1;
					hobo.update();
					// The sound plays once, on the first frame of this window.
					if (IntroScene.frame == 40) {
						Engine.playSound(ServiceRegistry.introSound, Config.soundVolume);
					}
				} else if (IntroScene.frame >= 70 && IntroScene.frame < 100) {
					// alpha comes from Actor2 and is clamped at 0; starting from 255 it reaches 0
					// after 26 steps (255 - 260 clamps), four frames before the window ends.
					alpha -= 10;
					if (alpha < 0) {
						alpha = 0;
					}
					hobo.update();
					progressBar.setTint(alpha);
				} else if (IntroScene.frame >= 100 && IntroScene.frame < 135) {
					// Frame 100 restores alpha to full for the right stripe. From frame 101 it
					// drops by 8, so 255 - 8*32 = -1 clamps to 0 at frame 132.
					if (IntroScene.frame == 100) {
						alpha = 255;
					} else {
						alpha -= 8;
						if (alpha < 0) {
							alpha = 0;
						}
					}
					hobo.update();
					rightStripe.setTint(alpha);
				} else if (IntroScene.frame >= 135 && IntroScene.frame < phaseLength + 135) {
					if (IntroScene.frame == 135) {
						// Measured once, on entry to the wait. The window test on this frame still
						// used the old value of 90, and later frames use the new one. At 40 fps
						// the load frame becomes 195 and menuStart becomes 335.
						phaseLength = (int) (Engine.getFps() * 1.5f);
						IntroScene.menuStart = phaseLength + 285 - 10;
					}
				} else if (IntroScene.frame == phaseLength + 135) {
					// Runs on one frame per pass through the sequence. Each loading block below is
					// guarded by a null test on one field it fills, so a later pass skips a block
					// whose field is already set.
					Engine.prepareResources();
					if (ServiceRegistry.openPage == null) {
						// The two white fonts come from the same image but use different scale and
						// spacing.
						ServiceRegistry.fontWhite = new FontRenderer("System/hobo_white_48.png");
						ServiceRegistry.fontWhite.setScale(0.375f);
						ServiceRegistry.fontWhite.setSpacing(-24f);
						ServiceRegistry.fontWhiteSmall = new FontRenderer("System/hobo_white_48.png");
						ServiceRegistry.fontWhiteSmall.setScale(0.32f);
						ServiceRegistry.fontWhiteSmall.setSpacing(-25f);
						ServiceRegistry.fontOrange = new FontRenderer("System/hobo_orange_50.png");
						ServiceRegistry.fontOrange.setSpacing(-25f);

						ServiceRegistry.fontHobo = new FontRenderer("System/font_hobo2.png");
						ServiceRegistry.fontHobo.setScale(0.7f);
						ServiceRegistry.fontHobo.setSpacing(-18f);

						ServiceRegistry.fontCoin = new FontRenderer("System/hobo_coin_32.png");
						ServiceRegistry.fontCoin.setScale(0.45f);
						ServiceRegistry.fontCoin.setSpacing(-21f);

						ServiceRegistry.openPage = Engine.loadTexture("BeatItFly/GameUI/MainMenu/OpenPage.png");
						ServiceRegistry.ray = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Ray.png");
						ServiceRegistry.title = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Title.png");
						ServiceRegistry.flyMan = Engine.loadTexture("BeatItFly/GameUI/MainMenu/flyMan.png");
						ServiceRegistry.buttonPlay = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonPlay.png");
						ServiceRegistry.buttonLoad = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonLoad.png");
						ServiceRegistry.buttonAd = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonAD.png");
						ServiceRegistry.buttonPlayL = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonPlayL.png");
						ServiceRegistry.buttonLoadL = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonLoadL.png");
						ServiceRegistry.buttonAdL = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonADL.png");

						// The four numbers after the file place each region within a shared sheet,
						// so several buttons come from one image.
						ServiceRegistry.opButton1 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 0, 0, 64, 64);
						ServiceRegistry.opButton2 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 0, 64, 64, 64);
						ServiceRegistry.opButton3 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 128, 0, 64, 128);
						ServiceRegistry.opButton4 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 192, 0, 64, 128);
						ServiceRegistry.opButton5 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 0, 0, 128, 60);
						ServiceRegistry.opButton6 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 0, 61, 36, 36);
						ServiceRegistry.opButton7 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 36, 61, 36, 36);
						ServiceRegistry.opButton8 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 54, 96, 74, 32);
						ServiceRegistry.opButton9 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP3.png", 0, 28, 64, 64);
						ServiceRegistry.buttonOk = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonOK.png");
						ServiceRegistry.opButton10 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP3.png", 0, 91, 37, 37);
						ServiceRegistry.noneButton = Engine.loadTexture("BeatItFly/GameUI/MainMenu/NoneButton.png");
						ServiceRegistry.opButton11 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP3.png", 0, 0, 90, 26);

						// Badge regions step by 64 in each coordinate across one shared sheet.
						ServiceRegistry.badge1 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 0, 64, 64);
						ServiceRegistry.badge2 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 0, 64, 64);
						ServiceRegistry.badge3 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 128, 0, 64, 64);
						ServiceRegistry.badge4 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 0, 64, 64);
						ServiceRegistry.badge5 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 64, 64, 64);
						ServiceRegistry.badge6 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 64, 64, 64);
						ServiceRegistry.badge7 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 128, 64, 64, 64);
						ServiceRegistry.badge8 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 64, 64, 64);

						ServiceRegistry.badge9 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 128, 64, 64);
						ServiceRegistry.badge10 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 128, 64, 64);
						ServiceRegistry.badge11 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 128, 64, 64);

						ServiceRegistry.badge12 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 192, 64, 64);
						ServiceRegistry.badge13 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 192, 64, 64);
						ServiceRegistry.badge14 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 128, 192, 64, 64);
						ServiceRegistry.badge15 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 192, 64, 64);

						ServiceRegistry.charChooseFile = Engine.loadTexture("BeatItFly/GameUI/MainMenu/CharChooseFile.png");
						ServiceRegistry.charChooseStage = Engine.loadTexture("BeatItFly/GameUI/MainMenu/CharChooseStage.png");
						ServiceRegistry.charNewGame = Engine.loadTexture("BeatItFly/GameUI/MainMenu/CharNewGame.png");
						ServiceRegistry.charWhoYou = Engine.loadTexture("BeatItFly/GameUI/MainMenu/CharWhoYou.png");

						ServiceRegistry.saveFrame1 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/saveFrame.png", 0, 0, 256, 72);
						ServiceRegistry.saveFrame2 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/saveFrame.png", 0, 72, 256, 72);
						ServiceRegistry.saveFrame3 = Engine.loadRegion("BeatItFly/GameUI/MainMenu/saveFrame.png", 0, 144, 256, 72);

						ServiceRegistry.stageCity = Engine.loadTexture("BeatItFly/GameUI/MainMenu/City.png");
						ServiceRegistry.stageForest = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Forest.png");
						ServiceRegistry.stageForestLocked = Engine.loadTexture("BeatItFly/GameUI/MainMenu/ForestLocked.png");
						ServiceRegistry.stageBeach = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Beach.png");
						ServiceRegistry.stageBeachLocked = Engine.loadTexture("BeatItFly/GameUI/MainMenu/BeachLocked.png");
						ServiceRegistry.stageChristmas = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Christmas.png");
						ServiceRegistry.stageChristmasLocked = Engine.loadTexture("BeatItFly/GameUI/MainMenu/ChristmasLocked.png");

						ServiceRegistry.studioBackground = Engine.loadTexture("BeatItFly/GameUI/MainMenu/HollowPeakBG.png");
						ServiceRegistry.badgePageBackground = Engine.loadTexture("BeatItFly/GameUI/MainMenu/BadgePageBg.png");
						ServiceRegistry.achievement = Engine.loadTexture("BeatItFly/GameUI/Achievement.png");

						ServiceRegistry.aboutDialog = Engine.loadTexture("BeatItFly/GameUI/MainMenu/AboutMeDia.png");

						ServiceRegistry.aboutPortrait1 = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Orin.png");
						ServiceRegistry.aboutPortrait2 = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Talia.png");
						ServiceRegistry.aboutPortrait3 = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Bram.png");
						ServiceRegistry.aboutPortrait4 = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Wren.png");

						ServiceRegistry.loadingFrame1 = Engine.loadRegion("BeatItFly/GameUI/loadingAnim1.png", 128, 0, 128, 128);
						ServiceRegistry.loadingFrame2 = Engine.loadRegion("BeatItFly/GameUI/loadingAnim1.png", 0, 0, 128, 128);
						
						ServiceRegistry.mumayiLogo = Engine.loadTexture("BeatItFly/ForTest/mumayiLogo.png");
						ServiceRegistry.weiboRenren = Engine.loadTexture("BeatItFly/ForTest/weibo_renren.png");

					}

					// Item and weapon textures have their own guard, so they load even when the
					// menu block above was skipped.
					if (ServiceRegistry.itemBread == null) {
						ServiceRegistry.itemBread = Engine.loadTexture("BeatItFly/Item/bread.png");
						ServiceRegistry.weaponEffect = Engine.loadTexture("BeatItFly/Effect/weaponEffect.png");
						ServiceRegistry.weaponEffect1 = Engine.loadTexture("BeatItFly/Effect/weaponEffect1.png");
						ServiceRegistry.itemBroom = Engine.loadTexture("BeatItFly/Item/broom.png");
						ServiceRegistry.itemUmbrella = Engine.loadTexture("BeatItFly/Item/umbrella.png");
						ServiceRegistry.itemSeaFish = Engine.loadTexture("BeatItFly/Item/sea_fish.png");
						ServiceRegistry.itemFireExtinguisher = Engine.loadTexture("BeatItFly/Item/fire_extinguisher.png");
						ServiceRegistry.itemCactus = Engine.loadTexture("BeatItFly/Item/cactus.png");
						ServiceRegistry.itemBaseballBat = Engine.loadTexture("BeatItFly/Item/baseball_bat.png");
						ServiceRegistry.itemHammer = Engine.loadTexture("BeatItFly/Item/hammer.png");
						ServiceRegistry.itemMace = Engine.loadTexture("BeatItFly/Item/mace.png");
						ServiceRegistry.itemBearDoll = Engine.loadTexture("BeatItFly/Item/bear_doll.png");
						ServiceRegistry.itemCatStick = Engine.loadTexture("BeatItFly/Item/catStick.png");
						ServiceRegistry.itemBottle = Engine.loadTexture("BeatItFly/Item/bottle.png");
						ServiceRegistry.itemBranch = Engine.loadTexture("BeatItFly/Item/branch.png");
						ServiceRegistry.itemBunny = Engine.loadTexture("BeatItFly/Item/bunny.png");
						ServiceRegistry.itemLolipop = Engine.loadTexture("BeatItFly/Item/lolipop.png");
						ServiceRegistry.itemStarFish = Engine.loadTexture("BeatItFly/Item/starFish.png");
						ServiceRegistry.itemStick = Engine.loadTexture("BeatItFly/Item/stick.png");
						ServiceRegistry.itemWarhammer = Engine.loadTexture("BeatItFly/Item/warhammer.png");
						ServiceRegistry.itemMagicPink = Engine.loadTexture("BeatItFly/Item/magicPink.png");
						ServiceRegistry.itemPinWheel = Engine.loadTexture("BeatItFly/Item/pinWheel.png");
					}

					// Started on the same frame, after the loads above.
					GameManager.startSession();

					// Both are set to full for the closing fade; scaleY serves here as the
					// background's tint level, not as a scale.
					alpha = 255;
					scaleY = 255;
					ready = true;
				} else if (IntroScene.frame > phaseLength + 135 && IntroScene.frame < phaseLength + 285) {
					ready = false;
					// The left stripe keeps full tint for 35 frames and then fades by 3 per frame.
					// From 255 it reaches 0 at phaseLength + 255, thirty frames before the end.
					if (IntroScene.frame > phaseLength + 170) {
						alpha -= 3;
					}
					if (alpha < 0) {
						alpha = 0;
					}
					// The background tint drops by 10 per frame from 255 and is clamped to 0 after
					// 26 frames, long before the stripe finishes.
					scaleY -= 10;
					if (scaleY < 0) {
						scaleY = 0;
					}
					leftStripe.setTint(alpha);
					background.setTint((int) scaleY);
				} else {
					// Reached at frame phaseLength + 285. Setting hidden stops both update() and
					// draw(); the counter still increments this once and then stays fixed.
					hidden = true;
				}
			}
			++IntroScene.frame;
		}
	}

	public final boolean isReady() {
		return ready;
	}
}
