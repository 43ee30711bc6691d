/*
 * Holds the game's shared textures, particle popups, fonts, music and sound effects as public
 * static fields, so any class can reach one through the class name instead of having it passed in.
 * Other code assigns the fields and the rest of the game reads them. The class has no methods, no
 * initializers and no logic, so the only ordering rule it imposes is that a field be assigned
 * before it is read. Fields are grouped by type in five runs: AssetHandle, PopupAnimation,
 * FontRenderer, Bgm and SoundEffect. None is final, so any class can also replace a value at any
 * time.
 */
package app.game2;

import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Bgm;
import game.hummingbird.core.SoundEffect;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.PopupAnimation;

/**
 * Static holder for shared game resources.
 */
public final class ServiceRegistry {
    /**
     * None of these fields has an initializer, so each one is null until some code assigns it. Any
     * read before that assignment gets null, so callers must either run after setup or check for
     * null.
     *
     * Each field carries the name its loader assigns. These textures and regions are loaded by
     * app.screen.AssetLoader: the shared game UI, items and effects once, the scene layers per
     * track.
     */
    public static AssetHandle pauseButtonRegion0;
    /**
     * pauseButtonRegion0 through pauseButtonRegion3 are four separate fields, not an array, so
     * code that picks one by a number must map each index to its field by hand. For example, index
     * 2 means pauseButtonRegion2. Adding a fifth region needs a new field and an update to any
     * such mapping.
     */
    public static AssetHandle pauseButtonRegion1;
    public static AssetHandle pauseButtonRegion2;
    public static AssetHandle pauseButtonRegion3;
    public static AssetHandle pauseCharTexture;
    public static AssetHandle gameEndButtonTop;
    public static AssetHandle gameEndButtonBottom;
    public static AssetHandle newHighCharTexture;
    public static AssetHandle charAblazeDreamTexture;
    public static AssetHandle powerNeedleTexture;
    public static AssetHandle angleNeedleTexture;
    public static AssetHandle powerScaleTexture;
    public static AssetHandle angleScaleTexture;
    public static AssetHandle hitShowTexture;
    public static AssetHandle shopButtonIcon;
    public static AssetHandle summaryFrameTexture;
    public static AssetHandle dialogueShopTexture;
    public static AssetHandle mmsWarningTexture;
    public static AssetHandle shopButtonSmall;
    public static AssetHandle equipmentTexture;
    public static AssetHandle shopHakuTexture;
    public static AssetHandle shopVipFrontTexture;
    public static AssetHandle shopVipBackTexture;
    /**
     * levelUpRegion0 to levelUpRegion3 use the same four-slot numbering from 0, as do helpsRegion0
     * to helpsRegion3 further down, so a valid index for either group runs 0 to 3.
     */
    public static AssetHandle levelUpRegion0;
    public static AssetHandle levelUpRegion1;
    public static AssetHandle levelUpRegion2;
    public static AssetHandle levelUpRegion3;
    public static AssetHandle stateFrameTexture;
    public static AssetHandle nameDialogueTexture;
    public static AssetHandle nameNeedleTexture;
    public static AssetHandle itemPosButtonTexture;
    /**
     * itemUseAll0 through itemUseAll8 are nine slots numbered from 0, so a valid index runs 0 to
     * 8. The itemIcon group below has six slots, 0 to 5, so an index valid for this group, such as
     * 7, has no itemIcon counterpart.
     */
    public static AssetHandle itemUseAll0;
    public static AssetHandle itemUseAll1;
    public static AssetHandle itemUseAll2;
    public static AssetHandle itemUseAll3;
    public static AssetHandle itemUseAll4;
    public static AssetHandle itemUseAll5;
    public static AssetHandle itemUseAll6;
    public static AssetHandle itemUseAll7;
    public static AssetHandle itemUseAll8;
    public static AssetHandle shopButtonA;
    public static AssetHandle shopButtonB;
    public static AssetHandle stateBackTall;
    public static AssetHandle gameEndButtonTall;
    public static AssetHandle stateButtonA;
    public static AssetHandle stateButtonB;
    public static AssetHandle stateButtonC;
    public static AssetHandle stateButtonD;
    public static AssetHandle stateBackWide;
    public static AssetHandle stateBackLarge;
    public static AssetHandle getCoinsBanner;
    public static AssetHandle buyCoinButton;
    /**
     * The gameEndButton group has nine slots in all: Top, Bottom and Tall above, then
     * gameEndButton64a and 128 to 384 in steps of 64. Each name is used exactly as declared, so
     * code that steps through them by number must special-case the first one, whose suffix is 64a
     * rather than 64.
     */
    public static AssetHandle gameEndButton64a;
    public static AssetHandle gameEndButton128;
    public static AssetHandle gameEndButton192;
    public static AssetHandle gameEndButton256;
    public static AssetHandle gameEndButton320;
    public static AssetHandle gameEndButton384;
    public static AssetHandle vipShopButtonTexture;
    public static AssetHandle yesNoYes;
    public static AssetHandle yesNoNo;
    public static AssetHandle itemIcon0;
    public static AssetHandle itemIcon1;
    public static AssetHandle itemIcon2;
    public static AssetHandle itemIcon3;
    public static AssetHandle itemIcon4;
    public static AssetHandle itemIcon5;
    /**
     * expLine0 and expLine1 are the only two slots in their group, numbered from 0.
     */
    public static AssetHandle expLine0;
    public static AssetHandle expLine1;
    public static AssetHandle xmasUnlockTexture;
    public static AssetHandle forestUnlockTexture;
    public static AssetHandle beachUnlockTexture;
    public static AssetHandle bonusFlatA;
    public static AssetHandle bonusFlatB;
    public static AssetHandle bonusFlatC;
    public static AssetHandle bonusFlatD;
    public static AssetHandle helpsRegion0;
    public static AssetHandle helpsRegion1;
    public static AssetHandle helpsRegion2;
    public static AssetHandle helpsRegion3;
    public static AssetHandle coinGoldTexture;
    public static AssetHandle coinJumpTexture;
    public static AssetHandle coinBlueTexture;
    public static AssetHandle coinBlueJumpTexture;
    public static AssetHandle bell1Texture;
    public static AssetHandle bell2Texture;
    public static AssetHandle bell3Texture;
    public static AssetHandle missileBubbleTexture;
    public static AssetHandle thunderBubbleTexture;
    public static AssetHandle planeBubbleTexture;
    public static AssetHandle bananaTexture;
    public static AssetHandle dileiTexture;
    public static AssetHandle springTexture;
    public static AssetHandle snowmanTexture;
    public static AssetHandle chestCopperTexture;
    public static AssetHandle missileTexture;
    public static AssetHandle thunderEffectTexture;
    public static AssetHandle whiteBlock;
    public static AssetHandle whiteBlock2;
    public static AssetHandle speedLineTexture;
    public static AssetHandle speedRingTexture;
    public static AssetHandle flashlightTexture;
    public static AssetHandle criticalA;
    public static AssetHandle criticalB;
    public static AssetHandle planeTexture;
    public static AssetHandle itemWingTexture;
    public static AssetHandle birdRedTexture;
    public static AssetHandle birdBlackTexture;
    public static AssetHandle birdBlueTexture;
    public static AssetHandle shieldTexture;
    public static AssetHandle gumTexture;
    public static AssetHandle cloverTexture;
    public static AssetHandle goldCloverTexture;
    public static AssetHandle redGuardTexture;
    public static AssetHandle blueGuardTexture;
    public static AssetHandle blackGuardTexture;
    public static AssetHandle giftTexture;
    public static AssetHandle dumplingTexture;
    public static AssetHandle firecrackersTexture;
    public static AssetHandle fuTexture;
    public static AssetHandle roseTexture;
    public static AssetHandle roseBlueTexture;
    public static AssetHandle rosesTexture;
    public static AssetHandle rosesBlueTexture;
    public static AssetHandle crystalTexture;
    public static AssetHandle chocolateTexture;
    public static AssetHandle shawlTexture;
    public static AssetHandle ticketTexture;
    public static AssetHandle roastTexture;
    public static AssetHandle missileExplodeTexture;
    public static AssetHandle blackBirdExplodeTexture;
    public static AssetHandle iceExplodeTexture;
    public static AssetHandle hitPlaneBowTexture;
    public static AssetHandle particlesRegion;
    public static AssetHandle particlesRegion2;
    public static AssetHandle fogRegion;
    public static AssetHandle iceRegion;
    public static AssetHandle redFeatherRegion;
    public static AssetHandle pStar2Region;
    public static AssetHandle triangleRegion;
    public static AssetHandle rectRegion;
    /**
     * Because a track change rewrites these same scene-layer fields, a handle copied into a local
     * or another object's field before the change keeps pointing at the earlier track's asset.
     * Only code that reads ServiceRegistry again gets the new one.
     */
    public static AssetHandle skyTexture;
    public static AssetHandle backgroundTexture;
    public static AssetHandle cityLastBuilding;
    public static AssetHandle cityMinBuilding;
    public static AssetHandle cityRoadBack;
    public static AssetHandle cityRoadFront;
    public static AssetHandle cityStartBuilding;
    /**
     * City buildings 01 and 03 each come as an _1 and _2 pair of fields, while 02 and 06 are
     * single slots, so code drawing one building per number must handle the two shapes
     * differently.
     */
    public static AssetHandle cityBuilding01_1;
    public static AssetHandle cityBuilding01_2;
    public static AssetHandle cityBuilding02;
    public static AssetHandle cityBuilding03_1;
    public static AssetHandle cityBuilding03_2;
    public static AssetHandle cityBuilding06;
    /**
     * lowCloud1 to lowCloud4 are numbered from 1, unlike the 0-based groups above. A 0-based index
     * therefore has to be shifted by one: index 0 maps to lowCloud1 and index 3 to lowCloud4.
     */
    public static AssetHandle lowCloud1;
    public static AssetHandle lowCloud2;
    public static AssetHandle lowCloud3;
    public static AssetHandle lowCloud4;
    public static AssetHandle forestMin3;
    public static AssetHandle forestHill;
    public static AssetHandle forestGround;
    public static AssetHandle forestFront1;
    public static AssetHandle forestFront2;
    public static AssetHandle forestStartTree;
    public static AssetHandle beachRoadSand;
    public static AssetHandle beachBg;
    public static AssetHandle lightHouse;
    public static AssetHandle rainTexture;
    public static AssetHandle whiteTexture;
    public static AssetHandle wave1Texture;
    public static AssetHandle wave2Texture;
    public static AssetHandle wave3Texture;
    public static AssetHandle xmasGround;
    public static AssetHandle xmasLastLayer;
    public static AssetHandle xmasMidLayer;
    public static AssetHandle xmasGiftHill;
    public static AssetHandle xmasFront1;
    public static AssetHandle xmasFront2;
    public static AssetHandle snowRegion;
    /**
     * Menu, badge, stage-select and weapon textures and regions, loaded by IntroScene.
     */
    public static AssetHandle openPage;
    public static AssetHandle ray;
    public static AssetHandle title;
    public static AssetHandle flyMan;
    public static AssetHandle buttonPlay;
    public static AssetHandle buttonLoad;
    public static AssetHandle buttonAd;
    public static AssetHandle buttonPlayL;
    public static AssetHandle buttonLoadL;
    public static AssetHandle buttonAdL;
    /**
     * opButton1 to opButton11 are numbered from 1, with buttonOk and noneButton declared between
     * opButton9, opButton10 and opButton11. Static fields without initializers behave the same in
     * any declaration order, so this interleaving has no effect at run time.
     */
    public static AssetHandle opButton1;
    public static AssetHandle opButton2;
    public static AssetHandle opButton3;
    public static AssetHandle opButton4;
    public static AssetHandle opButton5;
    public static AssetHandle opButton6;
    public static AssetHandle opButton7;
    public static AssetHandle opButton8;
    public static AssetHandle opButton9;
    public static AssetHandle buttonOk;
    public static AssetHandle opButton10;
    public static AssetHandle noneButton;
    public static AssetHandle opButton11;
    /**
     * badge1 to badge15 are fifteen slots numbered from 1. A 0-based counter i maps to the field
     * with suffix i + 1: 0 gives badge1 and 14 gives badge15.
     */
    public static AssetHandle badge1;
    public static AssetHandle badge2;
    public static AssetHandle badge3;
    public static AssetHandle badge4;
    public static AssetHandle badge5;
    public static AssetHandle badge6;
    public static AssetHandle badge7;
    public static AssetHandle badge8;
    public static AssetHandle badge9;
    public static AssetHandle badge10;
    public static AssetHandle badge11;
    public static AssetHandle badge12;
    public static AssetHandle badge13;
    public static AssetHandle badge14;
    public static AssetHandle badge15;
    public static AssetHandle charChooseFile;
    public static AssetHandle charChooseStage;
    public static AssetHandle charNewGame;
    public static AssetHandle charWhoYou;
    public static AssetHandle saveFrame1;
    public static AssetHandle saveFrame2;
    public static AssetHandle saveFrame3;
    /**
     * Stage-select art comes in seven fields. City has only an open variant, while forest, beach
     * and Christmas each have an open and a Locked one, so code choosing by locked state must
     * treat city as always open or it will look for a field that does not exist.
     */
    public static AssetHandle stageCity;
    public static AssetHandle stageForest;
    public static AssetHandle stageForestLocked;
    public static AssetHandle stageBeach;
    public static AssetHandle stageBeachLocked;
    public static AssetHandle stageChristmas;
    public static AssetHandle stageChristmasLocked;
    public static AssetHandle studioBackground;
    public static AssetHandle badgePageBackground;
    public static AssetHandle achievement;
    public static AssetHandle aboutDialog;
    public static AssetHandle aboutPortrait1;
    public static AssetHandle aboutPortrait2;
    public static AssetHandle aboutPortrait3;
    public static AssetHandle aboutPortrait4;
    public static AssetHandle loadingFrame1;
    public static AssetHandle loadingFrame2;
    public static AssetHandle mumayiLogo;
    public static AssetHandle weiboRenren;
    /**
     * The twenty item fields from itemBread to itemPinWheel are weapon textures, with weaponEffect
     * and weaponEffect1 declared among them after itemBread. Nothing in this class ties a texture
     * to a sound, so any pairing lives in the code that reads these fields.
     */
    public static AssetHandle itemBread;
    public static AssetHandle weaponEffect;
    public static AssetHandle weaponEffect1;
    public static AssetHandle itemBroom;
    public static AssetHandle itemUmbrella;
    public static AssetHandle itemSeaFish;
    public static AssetHandle itemFireExtinguisher;
    public static AssetHandle itemCactus;
    public static AssetHandle itemBaseballBat;
    public static AssetHandle itemHammer;
    public static AssetHandle itemMace;
    public static AssetHandle itemBearDoll;
    public static AssetHandle itemCatStick;
    public static AssetHandle itemBottle;
    public static AssetHandle itemBranch;
    public static AssetHandle itemBunny;
    public static AssetHandle itemLolipop;
    public static AssetHandle itemStarFish;
    public static AssetHandle itemStick;
    public static AssetHandle itemWarhammer;
    public static AssetHandle itemMagicPink;
    public static AssetHandle itemPinWheel;
    /**
     * The intro's own textures. IntroScene reads them from its constructor on, so GameManager
     * loads them before it builds the intro. blankTexture is also the plain 2 by 2 cell of the
     * menu screens.
     */
    public static AssetHandle introAnimationTexture;
    public static AssetHandle introBackground;
    public static AssetHandle blankTexture;
    public static AssetHandle progressBarTexture;
    /**
     * The field type changes here from AssetHandle to PopupAnimation. These particle effects are
     * built by AssetLoader.
     */
    public static PopupAnimation explodePopup;
    /**
     * Numbered popups such as iceExplode1Popup, rocketStarPopup2 and snowPopup2 are fields of
     * their own, apart from their unnumbered namesakes. Assigning one leaves the other as it was,
     * so each of the twenty-one popup slots needs its own assignment before use.
     */
    public static PopupAnimation fireExplodePopup;
    public static PopupAnimation fogExplodePopup;
    public static PopupAnimation iceExplodePopup;
    public static PopupAnimation iceExplode1Popup;
    public static PopupAnimation snowBreakPopup;
    public static PopupAnimation redFeatherPopup;
    public static PopupAnimation rocketStarPopup;
    public static PopupAnimation blueStarPopup;
    public static PopupAnimation planeStarPopup;
    public static PopupAnimation redStarPopup;
    public static PopupAnimation rocketStarPopup2;
    public static PopupAnimation thunderStarPopup;
    public static PopupAnimation chestStarPopup;
    public static PopupAnimation fireworksPopup;
    public static PopupAnimation pStarPopup;
    public static PopupAnimation pStar2Popup;
    public static PopupAnimation pTrianglePopup;
    public static PopupAnimation pRectPopup;
    public static PopupAnimation snowPopup;
    public static PopupAnimation snowPopup2;
    /**
     * These five slots hold FontRenderer values, built by IntroScene, and like the others stay
     * null until assigned.
     */
    public static FontRenderer fontWhite;
    /**
     * A read of any font slot before it is assigned yields null, and a text draw through it then
     * throws NullPointerException. Any code that renders text must therefore run after all five
     * fonts are set.
     */
    public static FontRenderer fontWhiteSmall;
    public static FontRenderer fontOrange;
    public static FontRenderer fontHobo;
    public static FontRenderer fontCoin;
    /**
     * These nine slots hold Bgm values: the stage music and surround loops loaded by AssetLoader,
     * and the menu music loaded by GameManager. A reassignment does not touch the object that was
     * there before, so any stop or release it needs must happen before the slot is overwritten.
     */
    public static Bgm cityMusic;
    /**
     * Stage audio comes in four Music and Surround pairs: city, forest, beach and xmas. menuMusic
     * is the ninth slot and has no surround partner, so code that switches both tracks together
     * must not look for a menu surround.
     */
    public static Bgm citySurround;
    public static Bgm forestMusic;
    public static Bgm forestSurround;
    public static Bgm beachMusic;
    public static Bgm beachSurround;
    public static Bgm xmasMusic;
    public static Bgm xmasSurround;
    public static Bgm menuMusic;
    /**
     * SoundEffect slots begin here: the game sounds loaded by AssetLoader.
     */
    public static SoundEffect annesOnStrike;
    /**
     * The annesOn and billOn groups each have five slots with the same suffixes: Strike, Thunder,
     * Exploded, Plane and Freezed. The jedi and nancy groups below have eight each, adding
     * Missile, Crash and Win. Code choosing a sound by character and event must map each pair to
     * its field by hand, and events like Win exist only for the latter two.
     */
    public static SoundEffect annesOnThunder;
    public static SoundEffect annesOnExploded;
    public static SoundEffect annesOnPlane;
    public static SoundEffect annesOnFreezed;
    public static SoundEffect billOnStrike;
    public static SoundEffect billOnThunder;
    public static SoundEffect billOnExploded;
    public static SoundEffect billOnPlane;
    public static SoundEffect billOnFreezed;
    /**
     * jediStrick and nancyStrick are spelled as declared, unlike annesOnStrike and billOnStrike,
     * so every reference must use the exact field name of each group.
     */
    public static SoundEffect jediStrick;
    public static SoundEffect jediMissile;
    public static SoundEffect jediThunder;
    public static SoundEffect jediPlane;
    public static SoundEffect jediCrash;
    public static SoundEffect jediExploded;
    public static SoundEffect jediFreezed;
    public static SoundEffect jediWin;
    public static SoundEffect nancyStrick;
    public static SoundEffect nancyMissile;
    public static SoundEffect nancyThunder;
    public static SoundEffect nancyPlane;
    public static SoundEffect nancyCrash;
    public static SoundEffect nancyExploded;
    public static SoundEffect nancyFreezed;
    public static SoundEffect nancyWin;
    public static SoundEffect hakuIntroduction;
    public static SoundEffect hakuNotEnough;
    public static SoundEffect hakuSellWeapon;
    public static SoundEffect hakuSellItem;
    public static SoundEffect beachRain;
    public static SoundEffect beachThunder;
    /**
     * These game sounds are single slots, except bell1Sound to bell3Sound, which are numbered from
     * 1 like the bell textures bell1Texture to bell3Texture. The matching numbers alone do not tie
     * them together; any pairing is made by the code that reads them.
     */
    public static SoundEffect birdHit;
    public static SoundEffect fireExplode;
    public static SoundEffect springSound;
    public static SoundEffect chestCopperSound;
    public static SoundEffect iceExplodeSound;
    public static SoundEffect criticalSound;
    public static SoundEffect grandHit;
    public static SoundEffect jumpSound;
    public static SoundEffect pickupCoin;
    public static SoundEffect bombGet;
    public static SoundEffect missileExplodeSound;
    public static SoundEffect missileFly;
    public static SoundEffect thunderHit;
    public static SoundEffect planePass;
    public static SoundEffect bell1Sound;
    public static SoundEffect bell2Sound;
    public static SoundEffect bell3Sound;
    public static SoundEffect sfxGood;
    public static SoundEffect sfxGreat;
    /**
     * The twenty weapon sound slots do not always share spelling with the item textures:
     * weaponFish matches itemSeaFish, weaponFireExtinguish matches itemFireExtinguisher and
     * weaponCatstick matches itemCatStick. A texture-to-sound mapping therefore cannot be built by
     * swapping the prefix and must list each pair.
     */
    public static SoundEffect weaponBread;
    public static SoundEffect weaponBroom;
    public static SoundEffect weaponCactus;
    public static SoundEffect weaponFireExtinguish;
    public static SoundEffect weaponHammer;
    public static SoundEffect weaponFish;
    public static SoundEffect weaponMace;
    public static SoundEffect weaponUmbrella;
    public static SoundEffect weaponBearDoll;
    public static SoundEffect weaponBaseballBat;
    public static SoundEffect weaponCatstick;
    public static SoundEffect weaponBottle;
    public static SoundEffect weaponBranch;
    public static SoundEffect weaponBunny;
    public static SoundEffect weaponStarFish;
    public static SoundEffect weaponLolipop;
    public static SoundEffect weaponWarhammer;
    public static SoundEffect weaponMagicPink;
    public static SoundEffect weaponPinWheel;
    public static SoundEffect weaponStick;
    /**
     * endSfx1Short to endSfx8Short are eight slots numbered 1 to 8. Only the first and last carry
     * the Short suffix, so code stepping through them by number must name those two ends
     * separately. For example, 1 maps to endSfx1Short, 5 to endSfx5 and 8 to endSfx8Short.
     */
    public static SoundEffect endSfx1Short;
    public static SoundEffect endSfx2;
    public static SoundEffect endSfx3;
    public static SoundEffect endSfx4;
    public static SoundEffect endSfx5;
    public static SoundEffect endSfx6;
    public static SoundEffect endSfx7;
    public static SoundEffect endSfx8Short;
    public static SoundEffect newHighSound;
    public static SoundEffect levelUpSound;
    public static SoundEffect powerUpSound;
    public static SoundEffect fireworksSound;
    public static SoundEffect presentSound;
    /**
     * The intro sound and the menu sounds, loaded by GameManager.
     */
    public static SoundEffect introSound;
    public static SoundEffect clickSound;
    public static SoundEffect selectSound;
    public static SoundEffect confirmSound;
    public static SoundEffect backSound;
    public static SoundEffect startSound;
    public static SoundEffect pageSound;
    /**
     * No field is volatile or guarded by a lock. Under the Java memory model, a value written on
     * one thread is guaranteed visible to a read on another thread only if other synchronization
     * orders the write before that read.
     */
    public static SoundEffect openSound;
}
