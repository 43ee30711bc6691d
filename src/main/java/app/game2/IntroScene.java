package app.game2;

import app.game.Actor2;
import game.hummingbird.Audio;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.FrameAnimator;
import game.hummingbird.graphics.Quad;

/**
 * Intro sequence driven by a shared frame counter. draw() advances state once per call while
 * visible is false, and update() issues the render calls for the current frame. Setting visible to
 * true ends both.
 */
public final class IntroScene extends Actor2 {
	/**
	 * Starts at 285 and is rewritten at frame 135 to phaseLength + 275, e.g. 90 + 275 = 365.
	 */
	public static int menuStart;	
	/**
	 * Static, so every instance shares one timeline. The constructor sets it back to 0.
	 */
	private static int frame;

	private FrameAnimator hobo;
	private Quad background, leftStripe, rightStripe;
	private Quad progressBar;

	/**
	 * Length of the hold after frame 135. It is 90 until frame 135, then fps * 1.5 truncated, e.g.
	 * 59.9 fps gives 89.
	 */
	private int phaseLength;
	/**
	 * True only on the frame that loads resources. The next draw() clears it, so polling isReady()
	 * can miss it unless done between those two draws.
	 */
	private boolean ready;

	public IntroScene() {
		super();
		reset();
		hobo = new FrameAnimator(Assets.introAnimationTexture, 16, 17.0f, 0, 0, 128, 64);
		hobo.setHotSpot(64, 64);
		hobo.setLooping();
		hobo.play();

		background = new Quad(Assets.introBackground, 0, 0, 400, 240);
		background.setHotSpot(200, 120);
		leftStripe = new Quad(Assets.blankTexture, 0, 0, 2, 2);
		rightStripe = new Quad(Assets.blankTexture, 0, 0, 2, 2);

		progressBar = new Quad(Assets.progressBarTexture, 0, 0, 16, 1);

		IntroScene.frame = 0;
		phaseLength = 90;
		visible = false;
		ready = false;

		// The progress bar width grows from 0 by 1 per frame over frames 10 to 69, reaching 60.
		scaleX = 0;
		IntroScene.menuStart = 285;
	}
	
	public static int getFrame(){
		return IntroScene.frame;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game.Actor2#update()
	 */
	@Override
	public final void update() {
		// Frame windows must match the ones in draw(). The load frame (phaseLength + 135) is its
		// own branch so the following fade window starts one frame later.
		if (!visible) {
			if (IntroScene.frame < 10) {
				leftStripe.renderScaled(-10, -10, 210);
			} else if (IntroScene.frame >= 10 && IntroScene.frame < 40) {
				leftStripe.renderScaled(-10, -10, 210);
				progressBar.renderEx(-8, 110, 0, scaleX, 1);
			} else if (IntroScene.frame >= 40 && IntroScene.frame < 70) {
				leftStripe.renderScaled(-10, -10, 210);
				hobo.render(200, 124.5f);
				progressBar.renderEx(-8, 110, 0, scaleX, 1);
			} else if (IntroScene.frame >= 70 && IntroScene.frame < 100) {
				leftStripe.renderScaled(-10, -10, 210);
				hobo.render(200, 124.5f);
				progressBar.renderEx(-8, 110, 0, scaleX, 1);
			} else if (IntroScene.frame >= 100 && IntroScene.frame < 135) {
				leftStripe.renderScaled(-10, -10, 210);
				hobo.render(200, 124.5f);
				// The background is drawn after the sprite, so it covers it while rightStripe
				// fades on top.
				background.render(200, 120);
				rightStripe.renderScaled(0, 120, 210);
			} else if (IntroScene.frame >= 135 && IntroScene.frame < phaseLength + 135) {
				for (int i = 0; i < 4; i++) {
					background.render(200, 120);
				}
				leftStripe.renderScaled(-10, -240, 240);
				background.render(200, 120);
			} else if (IntroScene.frame == phaseLength + 135) {
				leftStripe.renderScaled(-10, -240, 240);
				background.render(200, 120);
			} else if (IntroScene.frame > phaseLength + 135 && IntroScene.frame < phaseLength + 285) {
				leftStripe.renderScaled(-10, -240, 240);
				background.render(200, 120);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.game.Actor2#draw()
	 */
	@Override
	public final void draw() {
		// Nothing changes before frame 10 except the counter.
		if (!visible) {
			if (IntroScene.frame >= 10) {
				if (IntroScene.frame >= 10 && IntroScene.frame < 40) {
					scaleX += 1;
				} else if (IntroScene.frame >= 40 && IntroScene.frame < 70) {
					scaleX += 1;
					hobo.update();
					// Only the first frame of this window plays the sound, so it plays once per
					// run.
					if (IntroScene.frame == 40) {
						Engine.playSound(Assets.introSound, Audio.effectChannel);
					}
				} else if (IntroScene.frame >= 70 && IntroScene.frame < 100) {
					// Fades by 10 a frame, clamped so a negative alpha never reaches setAlpha.
					alpha -= 10;
					if (alpha < 0) {
						alpha = 0;
					}
					hobo.update();
					progressBar.setAlpha(alpha);
				} else if (IntroScene.frame >= 100 && IntroScene.frame < 135) {
					// Resets to fully opaque, then drops 8 a frame. It reaches 0 at frame 132,
					// since 255 - 32 * 8 = -1 is clamped.
					if (IntroScene.frame == 100) {
						alpha = 255;
					} else {
						alpha -= 8;
						if (alpha < 0) {
							alpha = 0;
						}
					}
					hobo.update();
					rightStripe.setAlpha(alpha);
				} else if (IntroScene.frame >= 135 && IntroScene.frame < phaseLength + 135) {
					// Measured once, on entering the hold. Every later window and menuStart depend
					// on this value, so it must not be recomputed mid-sequence.
					if (IntroScene.frame == 135) {
						phaseLength = (int) (Engine.getFps() * 1.5f);
						IntroScene.menuStart = phaseLength + 285 - 10;
					}
				} else if (IntroScene.frame == phaseLength + 135) {
					// Each group is loaded only while its marker texture is still null, so a
					// second run of the intro skips reloading.
					Engine.prepareResources();
					if (Assets.openPage == null) {
						Assets.fontWhite = new FontRenderer("System/hobo_white_48.png");
						Assets.fontWhite.setScale(0.375f);
						Assets.fontWhite.setSpacing(-24f);
						Assets.fontWhiteSmall = new FontRenderer("System/hobo_white_48.png");
						Assets.fontWhiteSmall.setScale(0.32f);
						Assets.fontWhiteSmall.setSpacing(-25f);
						Assets.fontOrange = new FontRenderer("System/hobo_orange_50.png");
						Assets.fontOrange.setSpacing(-25f);

						Assets.fontHobo = new FontRenderer("System/font_hobo2.png");
						Assets.fontHobo.setScale(0.7f);
						Assets.fontHobo.setSpacing(-18f);

						Assets.fontCoin = new FontRenderer("System/hobo_coin_32.png");
						Assets.fontCoin.setScale(0.45f);
						Assets.fontCoin.setSpacing(-21f);

						Assets.openPage = Engine.loadTexture("BeatItFly/GameUI/MainMenu/OpenPage.png");
						Assets.ray = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Ray.png");
						Assets.title = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Title.png");
						Assets.flyMan = Engine.loadTexture("BeatItFly/GameUI/MainMenu/flyMan.png");
						Assets.buttonPlay = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonPlay.png");
						Assets.buttonLoad = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonLoad.png");
						Assets.buttonAd = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonAD.png");
						Assets.buttonPlayL = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonPlayL.png");
						Assets.buttonLoadL = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonLoadL.png");
						Assets.buttonAdL = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonADL.png");

						Assets.opButton1 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 0, 0, 64, 64);
						Assets.opButton2 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 0, 64, 64, 64);
						Assets.opButton3 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 128, 0, 64, 128);
						Assets.opButton4 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 192, 0, 64, 128);
						Assets.opButton5 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 0, 0, 128, 60);
						Assets.opButton6 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 0, 61, 36, 36);
						Assets.opButton7 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 36, 61, 36, 36);
						Assets.opButton8 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 54, 96, 74, 32);
						Assets.opButton9 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP3.png", 0, 28, 64, 64);
						Assets.buttonOk = Engine.loadTexture("BeatItFly/GameUI/MainMenu/buttonOK.png");
						Assets.opButton10 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP3.png", 0, 91, 37, 37);
						Assets.noneButton = Engine.loadTexture("BeatItFly/GameUI/MainMenu/NoneButton.png");
						Assets.opButton11 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/buttonsOP3.png", 0, 0, 90, 26);

						Assets.badge1 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 0, 64, 64);
						Assets.badge2 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 0, 64, 64);
						Assets.badge3 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 128, 0, 64, 64);
						Assets.badge4 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 0, 64, 64);
						Assets.badge5 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 64, 64, 64);
						Assets.badge6 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 64, 64, 64);
						Assets.badge7 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 128, 64, 64, 64);
						Assets.badge8 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 64, 64, 64);

						Assets.badge9 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 128, 64, 64);
						Assets.badge10 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 128, 64, 64);
						Assets.badge11 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 128, 64, 64);

						Assets.badge12 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 192, 64, 64);
						Assets.badge13 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 192, 64, 64);
						Assets.badge14 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 128, 192, 64, 64);
						Assets.badge15 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 192, 64, 64);

						Assets.charChooseFile = Engine.loadTexture("BeatItFly/GameUI/MainMenu/CharChooseFile.png");
						Assets.charChooseStage = Engine.loadTexture("BeatItFly/GameUI/MainMenu/CharChooseStage.png");
						Assets.charNewGame = Engine.loadTexture("BeatItFly/GameUI/MainMenu/CharNewGame.png");
						Assets.charWhoYou = Engine.loadTexture("BeatItFly/GameUI/MainMenu/CharWhoYou.png");

						Assets.saveFrame1 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/saveFrame.png", 0, 0, 256, 72);
						Assets.saveFrame2 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/saveFrame.png", 0, 72, 256, 72);
						Assets.saveFrame3 = Engine.loadTextureRegion("BeatItFly/GameUI/MainMenu/saveFrame.png", 0, 144, 256, 72);

						Assets.stageCity = Engine.loadTexture("BeatItFly/GameUI/MainMenu/City.png");
						Assets.stageForest = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Forest.png");
						Assets.stageForestLocked = Engine.loadTexture("BeatItFly/GameUI/MainMenu/ForestLocked.png");
						Assets.stageBeach = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Beach.png");
						Assets.stageBeachLocked = Engine.loadTexture("BeatItFly/GameUI/MainMenu/BeachLocked.png");
						Assets.stageChristmas = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Christmas.png");
						Assets.stageChristmasLocked = Engine.loadTexture("BeatItFly/GameUI/MainMenu/ChristmasLocked.png");

						Assets.studioBackground = Engine.loadTexture("BeatItFly/GameUI/MainMenu/HollowPeakBG.png");
						Assets.badgePageBackground = Engine.loadTexture("BeatItFly/GameUI/MainMenu/BadgePageBg.png");
						Assets.achievement = Engine.loadTexture("BeatItFly/GameUI/Achievement.png");

						Assets.aboutDialog = Engine.loadTexture("BeatItFly/GameUI/MainMenu/AboutMeDia.png");

						Assets.aboutPortrait1 = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Orin.png");
						Assets.aboutPortrait2 = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Talia.png");
						Assets.aboutPortrait3 = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Bram.png");
						Assets.aboutPortrait4 = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Wren.png");

						Assets.loadingFrame1 = Engine.loadTextureRegion("BeatItFly/GameUI/loadingAnim1.png", 128, 0, 128, 128);
						Assets.loadingFrame2 = Engine.loadTextureRegion("BeatItFly/GameUI/loadingAnim1.png", 0, 0, 128, 128);
						
						Assets.mumayiLogo = Engine.loadTexture("BeatItFly/ForTest/mumayiLogo.png");
						Assets.weiboRenren = Engine.loadTexture("BeatItFly/ForTest/weibo_renren.png");

					}

					if (Assets.itemBread == null) {
						Assets.itemBread = Engine.loadTexture("BeatItFly/Item/bread.png");
						Assets.weaponEffect = Engine.loadTexture("BeatItFly/Effect/weaponEffect.png");
						Assets.weaponEffect1 = Engine.loadTexture("BeatItFly/Effect/weaponEffect1.png");
						Assets.itemBroom = Engine.loadTexture("BeatItFly/Item/broom.png");
						Assets.itemUmbrella = Engine.loadTexture("BeatItFly/Item/umbrella.png");
						Assets.itemSeaFish = Engine.loadTexture("BeatItFly/Item/sea_fish.png");
						Assets.itemFireExtinguisher = Engine.loadTexture("BeatItFly/Item/fire_extinguisher.png");
						Assets.itemCactus = Engine.loadTexture("BeatItFly/Item/cactus.png");
						Assets.itemBaseballBat = Engine.loadTexture("BeatItFly/Item/baseball_bat.png");
						Assets.itemHammer = Engine.loadTexture("BeatItFly/Item/hammer.png");
						Assets.itemMace = Engine.loadTexture("BeatItFly/Item/mace.png");
						Assets.itemBearDoll = Engine.loadTexture("BeatItFly/Item/bear_doll.png");
						Assets.itemCatStick = Engine.loadTexture("BeatItFly/Item/catStick.png");
						Assets.itemBottle = Engine.loadTexture("BeatItFly/Item/bottle.png");
						Assets.itemBranch = Engine.loadTexture("BeatItFly/Item/branch.png");
						Assets.itemBunny = Engine.loadTexture("BeatItFly/Item/bunny.png");
						Assets.itemLolipop = Engine.loadTexture("BeatItFly/Item/lolipop.png");
						Assets.itemStarFish = Engine.loadTexture("BeatItFly/Item/starFish.png");
						Assets.itemStick = Engine.loadTexture("BeatItFly/Item/stick.png");
						Assets.itemWarhammer = Engine.loadTexture("BeatItFly/Item/warhammer.png");
						Assets.itemMagicPink = Engine.loadTexture("BeatItFly/Item/magicPink.png");
						Assets.itemPinWheel = Engine.loadTexture("BeatItFly/Item/pinWheel.png");
					}

					GameManager.startSession();

					// scaleY is used here as the background's alpha and starts fully opaque.
					alpha = 255;
					scaleY = 255;
					ready = true;
				} else if (IntroScene.frame > phaseLength + 135 && IntroScene.frame < phaseLength + 285) {
					ready = false;
					// The stripe holds for 35 frames before fading 3 a frame. It reaches 0 at
					// about phaseLength + 255.
					if (IntroScene.frame > phaseLength + 170) {
						alpha -= 3;
					}
					if (alpha < 0) {
						alpha = 0;
					}
					// The background fades in 26 frames: 255 - 26 * 10 < 0, clamped.
					scaleY -= 10;
					if (scaleY < 0) {
						scaleY = 0;
					}
					leftStripe.setAlpha(alpha);
					background.setAlpha((int) scaleY);
				} else {
					// Reached at phaseLength + 285. After this, neither method does anything and
					// the counter stops.
					visible = true;
				}
			}
			// Counts every frame while the intro runs, including frames 0 to 9.
			++IntroScene.frame;
		}
	}

	public final boolean isReady() {
		return ready;
	}
}
