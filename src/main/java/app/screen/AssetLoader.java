/*
 * Loading for the game screen runs on a background thread: run() fills static fields of
 * ServiceRegistry with textures, sprite regions, popup animations, sounds and music through
 * Engine, then resets the static members of GameContext and hands control back through
 * LoadingScreen.onAssetsLoaded. The shared texture group, the shared sound group and each track's
 * layer set are each guarded by one sentinel field, so a group counts as loaded once its sentinel
 * is non-null. Sky, background and low-cloud textures are released and loaded again on every run,
 * while a track's layers and music stay loaded once created. The caller must start the thread, and
 * the owning screen is notified only after every load and reset in run has finished.
 */
package app.screen;

import app.game.GameServices;
import app.game.LayerHolder;
import app.game.ModulePair;
import app.game.Player2;
import app.game.PlayerShip;
import app.game.SceneController;
import app.game.Stage;
import app.game.WorldScene;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.TouchInput;

// Background loader: shared UI, effect and sound assets are loaded once, the selected scene's assets
// on every run, then the game state is rebuilt and the owning screen is notified.
final class AssetLoader extends Thread {

    /**
     * Screen handed to LoadingScreen.onAssetsLoaded as the last step of run; it is set once in the
     * constructor and only read afterwards.
     */
    private LoadingScreen owner;

    /**
     * Only stores the screen; no loading happens until start() runs run() on the new thread.
     * Calling run() directly would do the whole load on the caller's thread and block it until the
     * owner is notified.
     */
    AssetLoader(LoadingScreen loadingScreen) {
        owner = loadingScreen;
    }

    @Override
    public final void run() {
        // Asks for a collection before the large batch of allocations below; the JVM treats this
        // only as a hint, so memory is not guaranteed to be freed first.
        System.gc();
        // Only pauseButtonRegion0 is tested, so the whole shared texture and effect block counts
        // as loaded once that first field is set. Any field added to this block is loaded in the
        // same pass as the rest and never on its own.
        if (ServiceRegistry.pauseButtonRegion0 == null) {
            // The four pause-button slices come from one sheet, share the 64×128 size and differ
            // only in the first coordinate: 192, 0, 64 and 128. So region0 takes the slice
            // furthest along, and the field numbers do not follow sheet order.
            ServiceRegistry.pauseButtonRegion0 = Engine.loadRegion("BeatItFly/GameUI/pauseButtons.png", 192, 0, 64, 128);
            ServiceRegistry.pauseButtonRegion1 = Engine.loadRegion("BeatItFly/GameUI/pauseButtons.png", 0, 0, 64, 128);
            ServiceRegistry.pauseButtonRegion2 = Engine.loadRegion("BeatItFly/GameUI/pauseButtons.png", 64, 0, 64, 128);
            ServiceRegistry.pauseButtonRegion3 = Engine.loadRegion("BeatItFly/GameUI/pauseButtons.png", 128, 0, 64, 128);
            ServiceRegistry.pauseCharTexture = Engine.loadTexture("BeatItFly/GameUI/pauseChar.png");
            // GameEndButtons.png is cut into 128-wide slices in several places in this block: two
            // 32-high slices at 0 and 32 here, 64-high slices from 64 to 384 in steps of 64
            // further on, and one 64-high slice at 448. A change to the sheet layout means
            // updating all of them together.
            ServiceRegistry.gameEndButtonTop = Engine.loadRegion("BeatItFly/GameUI/GameEndButtons.png", 0, 0, 128, 32);
            ServiceRegistry.gameEndButtonBottom = Engine.loadRegion("BeatItFly/GameUI/GameEndButtons.png", 0, 32, 128, 32);
            ServiceRegistry.newHighCharTexture = Engine.loadTexture("BeatItFly/GameUI/newHighChar.png");
            ServiceRegistry.charAblazeDreamTexture = Engine.loadTexture("BeatItFly/GameUI/charAblazedream.png");
            ServiceRegistry.powerNeedleTexture = Engine.loadTexture("BeatItFly/GameUI/powerNeedle.png");
            ServiceRegistry.angleNeedleTexture = Engine.loadTexture("BeatItFly/GameUI/angleNeedle.png");
            ServiceRegistry.powerScaleTexture = Engine.loadTexture("BeatItFly/GameUI/powerScale.png");
            ServiceRegistry.angleScaleTexture = Engine.loadTexture("BeatItFly/GameUI/angleScale.png");
            ServiceRegistry.hitShowTexture = Engine.loadTexture("BeatItFly/GameUI/hitShow.png");
            // shopButtons.png is read as 32×32 cells. This one sits at (0, 32), and the others
            // taken later sit at (64, 0), (0, 0) and (32, 0).
            ServiceRegistry.shopButtonIcon = Engine.loadRegion("BeatItFly/GameUI/shopButtons.png", 0, 32, 32, 32);
            ServiceRegistry.summaryFrameTexture = Engine.loadTexture("BeatItFly/GameUI/SummaryFrame.png");
            ServiceRegistry.dialogueShopTexture = Engine.loadTexture("BeatItFly/GameUI/dialogueShop.png");
            ServiceRegistry.mmsWarningTexture = Engine.loadTexture("BeatItFly/GameUI/mmsWarning.png");
            ServiceRegistry.shopButtonSmall = Engine.loadRegion("BeatItFly/GameUI/shopButtons.png", 64, 0, 32, 32);
            ServiceRegistry.equipmentTexture = Engine.loadTexture("BeatItFly/GameUI/Equipment.png");
            ServiceRegistry.shopHakuTexture = Engine.loadTexture("BeatItFly/GameUI/ShopHaku.png");
            ServiceRegistry.shopVipFrontTexture = Engine.loadTexture("BeatItFly/GameUI/ShopVipF.png");
            ServiceRegistry.shopVipBackTexture = Engine.loadTexture("BeatItFly/GameUI/ShopVipB.png");
            // The four level-up slices stack in 64-pixel steps, but region2 takes offset 192 and
            // region3 takes 128, so the field number is not the slice's position on the sheet.
            ServiceRegistry.levelUpRegion0 = Engine.loadRegion("BeatItFly/GameUI/levelup.png", 0, 0, 256, 64);
            ServiceRegistry.levelUpRegion1 = Engine.loadRegion("BeatItFly/GameUI/levelup.png", 0, 64, 256, 64);
            ServiceRegistry.levelUpRegion2 = Engine.loadRegion("BeatItFly/GameUI/levelup.png", 0, 192, 256, 64);
            ServiceRegistry.levelUpRegion3 = Engine.loadRegion("BeatItFly/GameUI/levelup.png", 0, 128, 256, 64);
            ServiceRegistry.stateFrameTexture = Engine.loadTexture("BeatItFly/GameUI/StateFrame.png");
            ServiceRegistry.nameDialogueTexture = Engine.loadTexture("BeatItFly/GameUI/nameDialogue.png");
            ServiceRegistry.nameNeedleTexture = Engine.loadTexture("BeatItFly/GameUI/nameNeedle.png");
            ServiceRegistry.itemPosButtonTexture = Engine.loadTexture("BeatItFly/GameUI/ItemPosButton.png");
            // The nine item regions form a 3×3 grid of 80-pixel cells numbered down each column,
            // so the index is column × 3 + row. For example, itemUseAll5 at (80, 160) is column 1,
            // row 2, which gives 1 × 3 + 2 = 5.
            ServiceRegistry.itemUseAll0 = Engine.loadRegion("BeatItFly/GameUI/ItemUseAll.png", 0, 0, 80, 80);
            ServiceRegistry.itemUseAll1 = Engine.loadRegion("BeatItFly/GameUI/ItemUseAll.png", 0, 80, 80, 80);
            ServiceRegistry.itemUseAll2 = Engine.loadRegion("BeatItFly/GameUI/ItemUseAll.png", 0, 160, 80, 80);
            ServiceRegistry.itemUseAll3 = Engine.loadRegion("BeatItFly/GameUI/ItemUseAll.png", 80, 0, 80, 80);
            ServiceRegistry.itemUseAll4 = Engine.loadRegion("BeatItFly/GameUI/ItemUseAll.png", 80, 80, 80, 80);
            ServiceRegistry.itemUseAll5 = Engine.loadRegion("BeatItFly/GameUI/ItemUseAll.png", 80, 160, 80, 80);
            ServiceRegistry.itemUseAll6 = Engine.loadRegion("BeatItFly/GameUI/ItemUseAll.png", 160, 0, 80, 80);
            ServiceRegistry.itemUseAll7 = Engine.loadRegion("BeatItFly/GameUI/ItemUseAll.png", 160, 80, 80, 80);
            ServiceRegistry.itemUseAll8 = Engine.loadRegion("BeatItFly/GameUI/ItemUseAll.png", 160, 160, 80, 80);
            ServiceRegistry.shopButtonA = Engine.loadRegion("BeatItFly/GameUI/shopButtons.png", 0, 0, 32, 32);
            ServiceRegistry.shopButtonB = Engine.loadRegion("BeatItFly/GameUI/shopButtons.png", 32, 0, 32, 32);
            // StateBack.png is cut into three pieces of different sizes: 64×128 at (64, 0) here,
            // then 140×64 at (0, 64) and 180×64 at (0, 0).
            ServiceRegistry.stateBackTall = Engine.loadRegion("BeatItFly/GameUI/StateBack.png", 64, 0, 64, 128);
            ServiceRegistry.gameEndButtonTall = Engine.loadRegion("BeatItFly/GameUI/GameEndButtons.png", 0, 448, 128, 64);
            // The four state buttons cover a 2×2 grid of 32-pixel cells, assigned in the order
            // (32, 32), (32, 0), (0, 0), (0, 32).
            ServiceRegistry.stateButtonA = Engine.loadRegion("BeatItFly/GameUI/stateButtons.png", 32, 32, 32, 32);
            ServiceRegistry.stateButtonB = Engine.loadRegion("BeatItFly/GameUI/stateButtons.png", 32, 0, 32, 32);
            ServiceRegistry.stateButtonC = Engine.loadRegion("BeatItFly/GameUI/stateButtons.png", 0, 0, 32, 32);
            ServiceRegistry.stateButtonD = Engine.loadRegion("BeatItFly/GameUI/stateButtons.png", 0, 32, 32, 32);
            ServiceRegistry.stateBackWide = Engine.loadRegion("BeatItFly/GameUI/StateBack.png", 0, 64, 140, 64);
            ServiceRegistry.stateBackLarge = Engine.loadRegion("BeatItFly/GameUI/StateBack.png", 0, 0, 180, 64);
            // Two single regions, each taken from the top-left corner of its own file, at 512×128
            // and 64×64.
            ServiceRegistry.getCoinsBanner = Engine.loadRegion("BeatItFly/GameUI/get_coins.png", 0, 0, 512, 128);
            ServiceRegistry.buyCoinButton = Engine.loadRegion("BeatItFly/GameUI/buyCoinBtn.png", 0, 0, 64, 64);
            ServiceRegistry.gameEndButton64a = Engine.loadRegion("BeatItFly/GameUI/GameEndButtons.png", 0, 64, 128, 64);
            ServiceRegistry.gameEndButton128 = Engine.loadRegion("BeatItFly/GameUI/GameEndButtons.png", 0, 128, 128, 64);
            ServiceRegistry.gameEndButton192 = Engine.loadRegion("BeatItFly/GameUI/GameEndButtons.png", 0, 192, 128, 64);
            ServiceRegistry.gameEndButton256 = Engine.loadRegion("BeatItFly/GameUI/GameEndButtons.png", 0, 256, 128, 64);
            ServiceRegistry.gameEndButton320 = Engine.loadRegion("BeatItFly/GameUI/GameEndButtons.png", 0, 320, 128, 64);
            ServiceRegistry.gameEndButton384 = Engine.loadRegion("BeatItFly/GameUI/GameEndButtons.png", 0, 384, 128, 64);
            ServiceRegistry.vipShopButtonTexture = Engine.loadTexture("BeatItFly/GameUI/vipShopButton.png");
            // YesNo.png holds two 128×64 slices stacked on top of each other: yes at 0 and no at
            // 64.
            ServiceRegistry.yesNoYes = Engine.loadRegion("BeatItFly/GameUI/YesNo.png", 0, 0, 128, 64);
            ServiceRegistry.yesNoNo = Engine.loadRegion("BeatItFly/GameUI/YesNo.png", 0, 64, 128, 64);
            // ItemIcons.png is a 3×2 grid of 64-pixel cells. The first row maps in order to icons
            // 0 to 2, but on the second row icon4 takes (128, 64) and icon5 takes (64, 64).
            ServiceRegistry.itemIcon0 = Engine.loadRegion("BeatItFly/GameUI/ItemIcons.png", 0, 0, 64, 64);
            ServiceRegistry.itemIcon1 = Engine.loadRegion("BeatItFly/GameUI/ItemIcons.png", 64, 0, 64, 64);
            ServiceRegistry.itemIcon2 = Engine.loadRegion("BeatItFly/GameUI/ItemIcons.png", 128, 0, 64, 64);
            ServiceRegistry.itemIcon3 = Engine.loadRegion("BeatItFly/GameUI/ItemIcons.png", 0, 64, 64, 64);
            ServiceRegistry.itemIcon4 = Engine.loadRegion("BeatItFly/GameUI/ItemIcons.png", 128, 64, 64, 64);
            ServiceRegistry.itemIcon5 = Engine.loadRegion("BeatItFly/GameUI/ItemIcons.png", 64, 64, 64, 64);
            // Two 256×32 strips stacked on ExpLine.png at 0 and 32.
            ServiceRegistry.expLine0 = Engine.loadRegion("BeatItFly/GameUI/ExpLine.png", 0, 0, 256, 32);
            ServiceRegistry.expLine1 = Engine.loadRegion("BeatItFly/GameUI/ExpLine.png", 0, 32, 256, 32);
            // One unlock texture for each of the xmas, forest and beach names; the track branches
            // further down load those scenes from their own folders.
            ServiceRegistry.xmasUnlockTexture = Engine.loadTexture("BeatItFly/GameUI/xmas_unlock.png");
            ServiceRegistry.forestUnlockTexture = Engine.loadTexture("BeatItFly/GameUI/forest_unlock.png");
            ServiceRegistry.beachUnlockTexture = Engine.loadTexture("BeatItFly/GameUI/beach_unlock.png");
            // BonusFlat A takes the slice at 64 and B the one at 0, so the letters do not follow
            // sheet order; C and D follow at 128 and 192.
            ServiceRegistry.bonusFlatA = Engine.loadRegion("BeatItFly/GameUI/BonusFlat_128.png", 0, 64, 128, 64);
            ServiceRegistry.bonusFlatB = Engine.loadRegion("BeatItFly/GameUI/BonusFlat_128.png", 0, 0, 128, 64);
            ServiceRegistry.bonusFlatC = Engine.loadRegion("BeatItFly/GameUI/BonusFlat_128.png", 0, 128, 128, 64);
            ServiceRegistry.bonusFlatD = Engine.loadRegion("BeatItFly/GameUI/BonusFlat_128.png", 0, 192, 128, 64);
            // The four help pages are 500×256 slices stacked down the sheet, each at index × 256.
            // For example, helpsRegion3 starts at 3 × 256 = 768.
            ServiceRegistry.helpsRegion0 = Engine.loadRegion("BeatItFly/GameUI/helps.png", 0, 0, 500, 256);
            ServiceRegistry.helpsRegion1 = Engine.loadRegion("BeatItFly/GameUI/helps.png", 0, 256, 500, 256);
            ServiceRegistry.helpsRegion2 = Engine.loadRegion("BeatItFly/GameUI/helps.png", 0, 512, 500, 256);
            ServiceRegistry.helpsRegion3 = Engine.loadRegion("BeatItFly/GameUI/helps.png", 0, 768, 500, 256);
            // From here the block switches from cutting interface sheets to loading whole textures
            // for pickups, hazards and effects, each from its own file.
            ServiceRegistry.coinGoldTexture = Engine.loadTexture("BeatItFly/Items_Event/coin_gold.png");
            ServiceRegistry.coinJumpTexture = Engine.loadTexture("BeatItFly/Items_Event/coin_jump.png");
            ServiceRegistry.coinBlueTexture = Engine.loadTexture("BeatItFly/Items_Event/coin_blue.png");
            ServiceRegistry.coinBlueJumpTexture = Engine.loadTexture("BeatItFly/Items_Event/coin_blue_jump.png");
            ServiceRegistry.bell1Texture = Engine.loadTexture("BeatItFly/Items_Event/bell1.png");
            ServiceRegistry.bell2Texture = Engine.loadTexture("BeatItFly/Items_Event/bell2.png");
            ServiceRegistry.bell3Texture = Engine.loadTexture("BeatItFly/Items_Event/bell3.png");
            ServiceRegistry.missileBubbleTexture = Engine.loadTexture("BeatItFly/Items_Event/MissleBubble.png");
            ServiceRegistry.thunderBubbleTexture = Engine.loadTexture("BeatItFly/Items_Event/ThunderBubble.png");
            ServiceRegistry.planeBubbleTexture = Engine.loadTexture("BeatItFly/Items_Event/PlaneBubble.png");
            ServiceRegistry.bananaTexture = Engine.loadTexture("BeatItFly/Items_Event/banana.png");
            ServiceRegistry.dileiTexture = Engine.loadTexture("BeatItFly/Items_Event/dilei.png");
            ServiceRegistry.springTexture = Engine.loadTexture("BeatItFly/Items_Event/spring_48.png");
            ServiceRegistry.snowmanTexture = Engine.loadTexture("BeatItFly/Items_Event/snowman.png");
            ServiceRegistry.chestCopperTexture = Engine.loadTexture("BeatItFly/Items_Event/chest_copper.png");
            ServiceRegistry.missileTexture = Engine.loadTexture("BeatItFly/Items_Event/Missile.png");
            ServiceRegistry.thunderEffectTexture = Engine.loadTexture("BeatItFly/Effect/Thunder.png");
            // Two neighbouring 2×2 cells of WB.png, at x 0 and x 2.
            ServiceRegistry.whiteBlock = Engine.loadRegion("BeatItFly/Effect/WB.png", 0, 0, 2, 2);
            ServiceRegistry.whiteBlock2 = Engine.loadRegion("BeatItFly/Effect/WB.png", 2, 0, 2, 2);
            ServiceRegistry.speedLineTexture = Engine.loadTexture("BeatItFly/Effect/spdLine.png");
            ServiceRegistry.speedRingTexture = Engine.loadTexture("BeatItFly/Effect/spdRing.png");
            ServiceRegistry.flashlightTexture = Engine.loadTexture("BeatItFly/Effect/flashlight.png");
            // Two 256-pixel squares side by side on critical.png.
            ServiceRegistry.criticalA = Engine.loadRegion("BeatItFly/Effect/critical.png", 0, 0, 256, 256);
            ServiceRegistry.criticalB = Engine.loadRegion("BeatItFly/Effect/critical.png", 256, 0, 256, 256);
            ServiceRegistry.planeTexture = Engine.loadTexture("BeatItFly/Items_Event/plane.png");
            ServiceRegistry.itemWingTexture = Engine.loadTexture("BeatItFly/Items_Event/ItemWing.png");
            ServiceRegistry.birdRedTexture = Engine.loadTexture("BeatItFly/Items_Event/bird_red_64.png");
            ServiceRegistry.birdBlackTexture = Engine.loadTexture("BeatItFly/Items_Event/bird_black_64.png");
            ServiceRegistry.birdBlueTexture = Engine.loadTexture("BeatItFly/Items_Event/bird_blue_64.png");
            ServiceRegistry.shieldTexture = Engine.loadTexture("BeatItFly/Item/Shield.png");
            ServiceRegistry.gumTexture = Engine.loadTexture("BeatItFly/Item/gum.png");
            ServiceRegistry.cloverTexture = Engine.loadTexture("BeatItFly/Item/clover.png");
            ServiceRegistry.goldCloverTexture = Engine.loadTexture("BeatItFly/Item/GoldClover.png");
            ServiceRegistry.redGuardTexture = Engine.loadTexture("BeatItFly/Item/RedGuard.png");
            ServiceRegistry.blueGuardTexture = Engine.loadTexture("BeatItFly/Item/BlueGuard.png");
            ServiceRegistry.blackGuardTexture = Engine.loadTexture("BeatItFly/Item/BlackGuard.png");
            ServiceRegistry.giftTexture = Engine.loadTexture("BeatItFly/Item/gift.png");
            ServiceRegistry.dumplingTexture = Engine.loadTexture("BeatItFly/Item/dumpling.png");
            ServiceRegistry.firecrackersTexture = Engine.loadTexture("BeatItFly/Item/firecrackers.png");
            ServiceRegistry.fuTexture = Engine.loadTexture("BeatItFly/Item/fu.png");
            ServiceRegistry.roseTexture = Engine.loadTexture("BeatItFly/Item/rose.png");
            ServiceRegistry.roseBlueTexture = Engine.loadTexture("BeatItFly/Item/rose_blue.png");
            ServiceRegistry.rosesTexture = Engine.loadTexture("BeatItFly/Item/roses.png");
            ServiceRegistry.rosesBlueTexture = Engine.loadTexture("BeatItFly/Item/roses_blue.png");
            ServiceRegistry.crystalTexture = Engine.loadTexture("BeatItFly/Item/crystal.png");
            ServiceRegistry.chocolateTexture = Engine.loadTexture("BeatItFly/Item/choclate.png");
            ServiceRegistry.shawlTexture = Engine.loadTexture("BeatItFly/Item/shawl.png");
            ServiceRegistry.ticketTexture = Engine.loadTexture("BeatItFly/Item/ticket.png");
            ServiceRegistry.roastTexture = Engine.loadTexture("BeatItFly/Item/roast.png");
            ServiceRegistry.missileExplodeTexture = Engine.loadTexture("BeatItFly/Effect/MissleExplode.png");
            ServiceRegistry.blackBirdExplodeTexture = Engine.loadTexture("BeatItFly/Effect/blackBirdExplode.png");
            ServiceRegistry.iceExplodeTexture = Engine.loadTexture("BeatItFly/Effect/iceExplode.png");
            ServiceRegistry.hitPlaneBowTexture = Engine.loadTexture("BeatItFly/Effect/hit_plane_bow.png");
            // particles.png supplies a 32×32 cell for each particle quad. This block takes cells
            // at (0, 64), (32, 32), (96, 96), (64, 64), (32, 96), (64, 0), (0, 0) and (96, 0), and
            // the Christmas branch takes (64, 96).
            ServiceRegistry.particlesRegion = Engine.loadRegion("BeatItFly/ForTest/particles.png", 0, 64, 32, 32);
            ServiceRegistry.particlesRegion2 = Engine.loadRegion("BeatItFly/ForTest/particles.png", 32, 32, 32, 32);
            // Each popup animation pairs a .psi file with a quad that draws one particle cell. The
            // anchor of 16, 16 is half of the quad's 32×32 size, and the same quad object is
            // passed to both explosion animations below.
            Quad quad = new Quad(ServiceRegistry.particlesRegion, 0, 0, 32, 32);
            quad.setMeshCount(8);
            quad.setAnchor(16, 16);
            // Mesh count and anchor are set before the quad is handed to the animation with its
            // .psi path.
            ServiceRegistry.explodePopup = new PopupAnimation("BeatItFly/ForTest/explode.psi", quad);
            ServiceRegistry.fireExplodePopup = new PopupAnimation("BeatItFly/ForTest/fireExplode.psi", quad);
            ServiceRegistry.fogRegion = Engine.loadRegion("BeatItFly/ForTest/particles.png", 96, 96, 32, 32);
            // Reassigning the local variable only points it at a new Quad; animations built
            // earlier keep the object they were given.
            quad = new Quad(ServiceRegistry.fogRegion, 0, 0, 32, 32);
            // The fog and red-feather quads use a mesh count of 4, while every other quad in this
            // block uses 8.
            quad.setMeshCount(4);
            quad.setAnchor(16, 16);
            ServiceRegistry.fogExplodePopup = new PopupAnimation("BeatItFly/ForTest/fogExplode.psi", quad);
            ServiceRegistry.iceRegion = Engine.loadRegion("BeatItFly/ForTest/particles.png", 64, 64, 32, 32);
            quad = new Quad(ServiceRegistry.iceRegion, 0, 0, 32, 32);
            quad.setMeshCount(8);
            quad.setAnchor(16, 16);
            ServiceRegistry.iceExplodePopup = new PopupAnimation("BeatItFly/ForTest/iceExplode.psi", quad);
            // The ice quad serves three animations: the two ice explosions and the snow break.
            ServiceRegistry.iceExplode1Popup = new PopupAnimation("BeatItFly/ForTest/iceExplode1.psi", quad);
            ServiceRegistry.snowBreakPopup = new PopupAnimation("BeatItFly/ForTest/snowBreak.psi", quad);
            ServiceRegistry.redFeatherRegion = Engine.loadRegion("BeatItFly/ForTest/particles.png", 32, 96, 32, 32);
            quad = new Quad(ServiceRegistry.redFeatherRegion, 0, 0, 32, 32);
            quad.setMeshCount(4);
            quad.setAnchor(16, 16);
            ServiceRegistry.redFeatherPopup = new PopupAnimation("BeatItFly/ForTest/redFeather.psi", quad);
            // The quad on particlesRegion2 is shared by nine animations from three folders.
            // rocketStar.psi is loaded twice, into rocketStarPopup and rocketStarPopup2, which
            // gives two separate PopupAnimation objects built from the same file.
            quad = new Quad(ServiceRegistry.particlesRegion2, 0, 0, 32, 32);
            quad.setMeshCount(8);
            quad.setAnchor(16, 16);
            ServiceRegistry.rocketStarPopup = new PopupAnimation("BeatItFly/GameUI/rocketStar.psi", quad);
            ServiceRegistry.blueStarPopup = new PopupAnimation("BeatItFly/GameUI/blueStar.psi", quad);
            ServiceRegistry.planeStarPopup = new PopupAnimation("BeatItFly/GameUI/planeStar.psi", quad);
            ServiceRegistry.redStarPopup = new PopupAnimation("BeatItFly/GameUI/redStar.psi", quad);
            ServiceRegistry.rocketStarPopup2 = new PopupAnimation("BeatItFly/GameUI/rocketStar.psi", quad);
            ServiceRegistry.thunderStarPopup = new PopupAnimation("BeatItFly/GameUI/thunderStar.psi", quad);
            // This .psi comes from Items_Event rather than GameUI, but it uses the same star quad.
            ServiceRegistry.chestStarPopup = new PopupAnimation("BeatItFly/Items_Event/chest_copper_star.psi", quad);
            ServiceRegistry.fireworksPopup = new PopupAnimation("BeatItFly/GameUI/fireworks.psi", quad);
            ServiceRegistry.pStarPopup = new PopupAnimation("BeatItFly/ForTest/p_star.psi", quad);
            // The last three quads use the same 32×32 size, mesh count 8 and anchor 16, 16, and
            // each feeds one animation.
            ServiceRegistry.pStar2Region = Engine.loadRegion("BeatItFly/ForTest/particles.png", 64, 0, 32, 32);
            quad = new Quad(ServiceRegistry.pStar2Region, 0, 0, 32, 32);
            quad.setMeshCount(8);
            quad.setAnchor(16, 16);
            ServiceRegistry.pStar2Popup = new PopupAnimation("BeatItFly/ForTest/p_star2.psi", quad);
            ServiceRegistry.triangleRegion = Engine.loadRegion("BeatItFly/ForTest/particles.png", 0, 0, 32, 32);
            quad = new Quad(ServiceRegistry.triangleRegion, 0, 0, 32, 32);
            quad.setMeshCount(8);
            quad.setAnchor(16, 16);
            ServiceRegistry.pTrianglePopup = new PopupAnimation("BeatItFly/ForTest/p_triangle.psi", quad);
            ServiceRegistry.rectRegion = Engine.loadRegion("BeatItFly/ForTest/particles.png", 96, 0, 32, 32);
            quad = new Quad(ServiceRegistry.rectRegion, 0, 0, 32, 32);
            quad.setMeshCount(8);
            quad.setAnchor(16, 16);
            ServiceRegistry.pRectPopup = new PopupAnimation("BeatItFly/ForTest/p_rect.psi", quad);
        }
        // Sounds have their own sentinel, annesOnStrike, which is tested apart from the texture
        // block, so whether each group is loaded depends on its first field alone.
        if (ServiceRegistry.annesOnStrike == null) {
            // Character voice clips, one folder per character: Annes and Bill have five clips
            // each, Jedi and Nancy eight each, and Haku four.
            ServiceRegistry.annesOnStrike = Engine.loadSound("Audio/Sound/character/Annes/OnStrick.ogg");
            ServiceRegistry.annesOnThunder = Engine.loadSound("Audio/Sound/character/Annes/OnThunder.ogg");
            ServiceRegistry.annesOnExploded = Engine.loadSound("Audio/Sound/character/Annes/OnExploded.ogg");
            ServiceRegistry.annesOnPlane = Engine.loadSound("Audio/Sound/character/Annes/OnPlane.ogg");
            ServiceRegistry.annesOnFreezed = Engine.loadSound("Audio/Sound/character/Annes/OnFreezed.ogg");
            ServiceRegistry.billOnStrike = Engine.loadSound("Audio/Sound/character/Bill/OnStrike.ogg");
            ServiceRegistry.billOnThunder = Engine.loadSound("Audio/Sound/character/Bill/OnThunder.ogg");
            ServiceRegistry.billOnExploded = Engine.loadSound("Audio/Sound/character/Bill/OnExploded.ogg");
            ServiceRegistry.billOnPlane = Engine.loadSound("Audio/Sound/character/Bill/OnPlane.ogg");
            ServiceRegistry.billOnFreezed = Engine.loadSound("Audio/Sound/character/Bill/OnFreezed.ogg");
            ServiceRegistry.jediStrick = Engine.loadSound("Audio/Sound/character/Jedi/Strick.ogg");
            ServiceRegistry.jediMissile = Engine.loadSound("Audio/Sound/character/Jedi/Missile.ogg");
            ServiceRegistry.jediThunder = Engine.loadSound("Audio/Sound/character/Jedi/Thunder.ogg");
            ServiceRegistry.jediPlane = Engine.loadSound("Audio/Sound/character/Jedi/Plane.ogg");
            ServiceRegistry.jediCrash = Engine.loadSound("Audio/Sound/character/Jedi/Crash.ogg");
            ServiceRegistry.jediExploded = Engine.loadSound("Audio/Sound/character/Jedi/Exploded.ogg");
            ServiceRegistry.jediFreezed = Engine.loadSound("Audio/Sound/character/Jedi/Freezed.ogg");
            ServiceRegistry.jediWin = Engine.loadSound("Audio/Sound/character/Jedi/Win.ogg");
            ServiceRegistry.nancyStrick = Engine.loadSound("Audio/Sound/character/Nancy/Strick.ogg");
            ServiceRegistry.nancyMissile = Engine.loadSound("Audio/Sound/character/Nancy/Missile.ogg");
            ServiceRegistry.nancyThunder = Engine.loadSound("Audio/Sound/character/Nancy/Thunder.ogg");
            ServiceRegistry.nancyPlane = Engine.loadSound("Audio/Sound/character/Nancy/Plane.ogg");
            ServiceRegistry.nancyCrash = Engine.loadSound("Audio/Sound/character/Nancy/Crash.ogg");
            ServiceRegistry.nancyExploded = Engine.loadSound("Audio/Sound/character/Nancy/Exploded.ogg");
            ServiceRegistry.nancyFreezed = Engine.loadSound("Audio/Sound/character/Nancy/Freezed.ogg");
            ServiceRegistry.nancyWin = Engine.loadSound("Audio/Sound/character/Nancy/Win.ogg");
            ServiceRegistry.hakuIntroduction = Engine.loadSound("Audio/Sound/character/Haku/Introduction.ogg");
            ServiceRegistry.hakuNotEnough = Engine.loadSound("Audio/Sound/character/Haku/NotEnough.ogg");
            ServiceRegistry.hakuSellWeapon = Engine.loadSound("Audio/Sound/character/Haku/SellWeapon.ogg");
            ServiceRegistry.hakuSellItem = Engine.loadSound("Audio/Sound/character/Haku/SellItem.ogg");
            // General gameplay sounds from the top of the Sound folder, followed by the bell and
            // sfx clips.
            ServiceRegistry.beachRain = Engine.loadSound("Audio/Sound/Beach_Rain.ogg");
            ServiceRegistry.beachThunder = Engine.loadSound("Audio/Sound/Beach_Thunder.ogg");
            ServiceRegistry.birdHit = Engine.loadSound("Audio/Sound/Bird_hit.ogg");
            ServiceRegistry.fireExplode = Engine.loadSound("Audio/Sound/Fire_Explode.ogg");
            ServiceRegistry.springSound = Engine.loadSound("Audio/Sound/Spring.ogg");
            ServiceRegistry.chestCopperSound = Engine.loadSound("Audio/Sound/chestCopper.ogg");
            ServiceRegistry.iceExplodeSound = Engine.loadSound("Audio/Sound/Ice_Explode.ogg");
            ServiceRegistry.criticalSound = Engine.loadSound("Audio/Sound/Critical.ogg");
            ServiceRegistry.grandHit = Engine.loadSound("Audio/Sound/Grand_Hit.ogg");
            ServiceRegistry.jumpSound = Engine.loadSound("Audio/Sound/Jump.ogg");
            ServiceRegistry.pickupCoin = Engine.loadSound("Audio/Sound/Pickup_Coin.ogg");
            ServiceRegistry.bombGet = Engine.loadSound("Audio/Sound/Bomb_Get.ogg");
            ServiceRegistry.missileExplodeSound = Engine.loadSound("Audio/Sound/Missile_Explode.ogg");
            ServiceRegistry.missileFly = Engine.loadSound("Audio/Sound/Missile_fly.ogg");
            ServiceRegistry.thunderHit = Engine.loadSound("Audio/Sound/Thunder_hit.ogg");
            ServiceRegistry.planePass = Engine.loadSound("Audio/Sound/PlanePass.ogg");
            ServiceRegistry.bell1Sound = Engine.loadSound("Audio/Sound/bell_1.ogg");
            ServiceRegistry.bell2Sound = Engine.loadSound("Audio/Sound/bell_2.ogg");
            ServiceRegistry.bell3Sound = Engine.loadSound("Audio/Sound/bell_3.ogg");
            ServiceRegistry.sfxGood = Engine.loadSound("Audio/Sound/sfx_good.ogg");
            ServiceRegistry.sfxGreat = Engine.loadSound("Audio/Sound/sfx_great.ogg");
            // One clip per weapon from the weapon folder; twenty are loaded here.
            ServiceRegistry.weaponBread = Engine.loadSound("Audio/Sound/weapon/bread.ogg");
            ServiceRegistry.weaponBroom = Engine.loadSound("Audio/Sound/weapon/broom.ogg");
            ServiceRegistry.weaponCactus = Engine.loadSound("Audio/Sound/weapon/cactus.ogg");
            ServiceRegistry.weaponFireExtinguish = Engine.loadSound("Audio/Sound/weapon/fire_extinguish.ogg");
            ServiceRegistry.weaponHammer = Engine.loadSound("Audio/Sound/weapon/hammer.ogg");
            ServiceRegistry.weaponFish = Engine.loadSound("Audio/Sound/weapon/fish.ogg");
            ServiceRegistry.weaponMace = Engine.loadSound("Audio/Sound/weapon/mace.ogg");
            ServiceRegistry.weaponUmbrella = Engine.loadSound("Audio/Sound/weapon/umbrella.ogg");
            ServiceRegistry.weaponBearDoll = Engine.loadSound("Audio/Sound/weapon/bear_doll.ogg");
            ServiceRegistry.weaponBaseballBat = Engine.loadSound("Audio/Sound/weapon/baseball_bat.ogg");
            ServiceRegistry.weaponCatstick = Engine.loadSound("Audio/Sound/weapon/catstick.ogg");
            ServiceRegistry.weaponBottle = Engine.loadSound("Audio/Sound/weapon/bottle.ogg");
            ServiceRegistry.weaponBranch = Engine.loadSound("Audio/Sound/weapon/branch.ogg");
            ServiceRegistry.weaponBunny = Engine.loadSound("Audio/Sound/weapon/bunny.ogg");
            ServiceRegistry.weaponStarFish = Engine.loadSound("Audio/Sound/weapon/starFish.ogg");
            ServiceRegistry.weaponLolipop = Engine.loadSound("Audio/Sound/weapon/lolipop.ogg");
            ServiceRegistry.weaponWarhammer = Engine.loadSound("Audio/Sound/weapon/warhammer.ogg");
            ServiceRegistry.weaponMagicPink = Engine.loadSound("Audio/Sound/weapon/magicPink.ogg");
            ServiceRegistry.weaponPinWheel = Engine.loadSound("Audio/Sound/weapon/pinWheel.ogg");
            ServiceRegistry.weaponStick = Engine.loadSound("Audio/Sound/weapon/stick.ogg");
            // End-of-run clips from end_sfx, with Fireworks.ogg from the Sound folder placed among
            // them.
            ServiceRegistry.endSfx1Short = Engine.loadSound("Audio/Sound/end_sfx/end_sfx_1_short.ogg");
            ServiceRegistry.endSfx2 = Engine.loadSound("Audio/Sound/end_sfx/end_sfx_2.ogg");
            ServiceRegistry.endSfx3 = Engine.loadSound("Audio/Sound/end_sfx/end_sfx_3.ogg");
            ServiceRegistry.endSfx4 = Engine.loadSound("Audio/Sound/end_sfx/end_sfx_4.ogg");
            ServiceRegistry.endSfx5 = Engine.loadSound("Audio/Sound/end_sfx/end_sfx_5.ogg");
            ServiceRegistry.endSfx6 = Engine.loadSound("Audio/Sound/end_sfx/end_sfx_6.ogg");
            ServiceRegistry.endSfx7 = Engine.loadSound("Audio/Sound/end_sfx/end_sfx_7.ogg");
            ServiceRegistry.endSfx8Short = Engine.loadSound("Audio/Sound/end_sfx/end_sfx_8_short.ogg");
            ServiceRegistry.newHighSound = Engine.loadSound("Audio/Sound/end_sfx/new_high.ogg");
            ServiceRegistry.levelUpSound = Engine.loadSound("Audio/Sound/end_sfx/levelup_sfx.ogg");
            ServiceRegistry.powerUpSound = Engine.loadSound("Audio/Sound/end_sfx/power_up.ogg");
            ServiceRegistry.fireworksSound = Engine.loadSound("Audio/Sound/Fireworks.ogg");
            ServiceRegistry.presentSound = Engine.loadSound("Audio/Sound/end_sfx/present_sfx.ogg");
        }
        // Scene assets depend on the selected track. Tracks 1, 2, 3 and 4 each have a branch, and
        // any other value loads nothing here, so the previous run's textures stay in place. The
        // branches for 1 to 3 share one shape: release and reload sky and background, load the
        // track's layers and music once, then release and reload the four low-cloud textures.
        if (GameManager.getSelectedTrack() == 1) {
            // The null test covers the first run, when no sky has been loaded yet. On later runs
            // the old sky is released before the field is overwritten, even when the same track is
            // chosen again, so the texture is loaded fresh each time.
            if (ServiceRegistry.skyTexture != null) {
                Engine.releaseTexture(ServiceRegistry.skyTexture);
            }
            ServiceRegistry.skyTexture = Engine.loadTexture("BeatItFly/GameScene/City/sky_morning.png");
            if (ServiceRegistry.backgroundTexture != null) {
                Engine.releaseTexture(ServiceRegistry.backgroundTexture);
            }
            ServiceRegistry.backgroundTexture = Engine.loadTexture("BeatItFly/GameScene/City/city_bg.png");
            // City layers and music are loaded once and kept for later runs; nothing in this class
            // releases them. The guard tests cityMinBuilding, the second field assigned in the
            // block, so later runs skip the block once that field is set.
            if (ServiceRegistry.cityMinBuilding == null) {
                ServiceRegistry.cityLastBuilding = Engine.loadTexture("BeatItFly/GameScene/City/lastbuildingLayer.png");
                ServiceRegistry.cityMinBuilding = Engine.loadTexture("BeatItFly/GameScene/City/minbuildingLayer.png");
                ServiceRegistry.cityRoadBack = Engine.loadTexture("BeatItFly/GameScene/City/roadbacklayer.png");
                ServiceRegistry.cityRoadFront = Engine.loadTexture("BeatItFly/GameScene/City/roadfrontlayer.png");
                ServiceRegistry.cityStartBuilding = Engine.loadTexture("BeatItFly/GameScene/City/startBuilding.png");
                ServiceRegistry.cityBuilding01_1 = Engine.loadTexture("BeatItFly/GameScene/City/building01_1.png");
                ServiceRegistry.cityBuilding01_2 = Engine.loadTexture("BeatItFly/GameScene/City/building01_2.png");
                ServiceRegistry.cityBuilding02 = Engine.loadTexture("BeatItFly/GameScene/City/building02.png");
                ServiceRegistry.cityBuilding03_1 = Engine.loadTexture("BeatItFly/GameScene/City/building03_1.png");
                ServiceRegistry.cityBuilding03_2 = Engine.loadTexture("BeatItFly/GameScene/City/building03_2.png");
                ServiceRegistry.cityBuilding06 = Engine.loadTexture("BeatItFly/GameScene/City/building06.png");
                // Both City audio loops join Config.audioGroup right after loading, as every music
                // object in these branches does.
                ServiceRegistry.cityMusic = Engine.loadMusic("Audio/Music/City.ogg");
                ServiceRegistry.cityMusic.attachGroup(Config.audioGroup);
                ServiceRegistry.citySurround = Engine.loadMusic("Audio/Sound/City_Surround.ogg");
                ServiceRegistry.citySurround.attachGroup(Config.audioGroup);
            }
            // Only lowCloud1 is tested, but all four are released together. Every branch assigns
            // the four fields as a set, so one test stands for all of them.
            if (ServiceRegistry.lowCloud1 != null) {
                Engine.releaseTexture(ServiceRegistry.lowCloud1);
                Engine.releaseTexture(ServiceRegistry.lowCloud2);
                Engine.releaseTexture(ServiceRegistry.lowCloud3);
                Engine.releaseTexture(ServiceRegistry.lowCloud4);
            }
            // The four low-cloud textures are reloaded on every run. City, Forest and Christmas
            // use the same low_cloud file names from different folders, while Beach uses sea_cloud
            // files.
            ServiceRegistry.lowCloud1 = Engine.loadTexture("BeatItFly/GameScene/City/low_cloud1.png");
            ServiceRegistry.lowCloud2 = Engine.loadTexture("BeatItFly/GameScene/City/low_cloud2.png");
            ServiceRegistry.lowCloud3 = Engine.loadTexture("BeatItFly/GameScene/City/low_cloud3.png");
            ServiceRegistry.lowCloud4 = Engine.loadTexture("BeatItFly/GameScene/City/low_cloud4.png");
        } else if (GameManager.getSelectedTrack() == 2) {
            if (ServiceRegistry.skyTexture != null) {
                Engine.releaseTexture(ServiceRegistry.skyTexture);
            }
            // Forest's sky comes from bgline.png, the same file name the Beach branch loads from
            // its own folder.
            ServiceRegistry.skyTexture = Engine.loadTexture("BeatItFly/GameScene/Forest/bgline.png");
            if (ServiceRegistry.backgroundTexture != null) {
                Engine.releaseTexture(ServiceRegistry.backgroundTexture);
            }
            ServiceRegistry.backgroundTexture = Engine.loadTexture("BeatItFly/GameScene/Forest/forest_bg.png");
            // Forest layers and music are loaded once, keyed on forestMin3, the first field
            // assigned in the block.
            if (ServiceRegistry.forestMin3 == null) {
                ServiceRegistry.forestMin3 = Engine.loadTexture("BeatItFly/GameScene/Forest/minLayer3hx2w.png");
                ServiceRegistry.forestHill = Engine.loadTexture("BeatItFly/GameScene/Forest/hill_2hx2w.png");
                ServiceRegistry.forestGround = Engine.loadTexture("BeatItFly/GameScene/Forest/groundGlass.png");
                ServiceRegistry.forestFront1 = Engine.loadTexture("BeatItFly/GameScene/Forest/frontLayerx1.5h_part1.png");
                ServiceRegistry.forestFront2 = Engine.loadTexture("BeatItFly/GameScene/Forest/frontLayerx1.5h_part2.png");
                ServiceRegistry.forestStartTree = Engine.loadTexture("BeatItFly/GameScene/Forest/startTree.png");
                // Forest music and its surround loop both go through loadMusic, not loadSound, and
                // join Config.audioGroup.
                ServiceRegistry.forestMusic = Engine.loadMusic("Audio/Music/Forest.ogg");
                ServiceRegistry.forestMusic.attachGroup(Config.audioGroup);
                ServiceRegistry.forestSurround = Engine.loadMusic("Audio/Sound/Forest_Surround.ogg");
                ServiceRegistry.forestSurround.attachGroup(Config.audioGroup);
            }
            if (ServiceRegistry.lowCloud1 != null) {
                Engine.releaseTexture(ServiceRegistry.lowCloud1);
                Engine.releaseTexture(ServiceRegistry.lowCloud2);
                Engine.releaseTexture(ServiceRegistry.lowCloud3);
                Engine.releaseTexture(ServiceRegistry.lowCloud4);
            }
            ServiceRegistry.lowCloud1 = Engine.loadTexture("BeatItFly/GameScene/Forest/low_cloud1.png");
            ServiceRegistry.lowCloud2 = Engine.loadTexture("BeatItFly/GameScene/Forest/low_cloud2.png");
            ServiceRegistry.lowCloud3 = Engine.loadTexture("BeatItFly/GameScene/Forest/low_cloud3.png");
            ServiceRegistry.lowCloud4 = Engine.loadTexture("BeatItFly/GameScene/Forest/low_cloud4.png");
        } else if (GameManager.getSelectedTrack() == 3) {
            if (ServiceRegistry.skyTexture != null) {
                Engine.releaseTexture(ServiceRegistry.skyTexture);
            }
            ServiceRegistry.skyTexture = Engine.loadTexture("BeatItFly/GameScene/Beach/bgline.png");
            if (ServiceRegistry.backgroundTexture != null) {
                Engine.releaseTexture(ServiceRegistry.backgroundTexture);
            }
            ServiceRegistry.backgroundTexture = Engine.loadTexture("BeatItFly/GameScene/Beach/beach_bg.png");
            // Beach assets are loaded once, keyed on beachBg, which is assigned after
            // beachRoadSand. The rain, white and wave textures loaded here are used by no other
            // branch.
            if (ServiceRegistry.beachBg == null) {
                ServiceRegistry.beachRoadSand = Engine.loadTexture("BeatItFly/GameScene/Beach/road_sand.png");
                ServiceRegistry.beachBg = Engine.loadTexture("BeatItFly/GameScene/Beach/beachBG.png");
                ServiceRegistry.lightHouse = Engine.loadTexture("BeatItFly/GameScene/Beach/light_house.png");
                ServiceRegistry.rainTexture = Engine.loadTexture("BeatItFly/GameScene/Beach/rain64x8.png");
                ServiceRegistry.whiteTexture = Engine.loadTexture("BeatItFly/GameScene/Beach/white.png");
                ServiceRegistry.wave1Texture = Engine.loadTexture("BeatItFly/GameScene/Beach/wave1.png");
                ServiceRegistry.wave2Texture = Engine.loadTexture("BeatItFly/GameScene/Beach/wave2.png");
                ServiceRegistry.wave3Texture = Engine.loadTexture("BeatItFly/GameScene/Beach/wave3.png");
                ServiceRegistry.beachMusic = Engine.loadMusic("Audio/Music/Beach.ogg");
                ServiceRegistry.beachMusic.attachGroup(Config.audioGroup);
                ServiceRegistry.beachSurround = Engine.loadMusic("Audio/Sound/Beach_Surround.ogg");
                ServiceRegistry.beachSurround.attachGroup(Config.audioGroup);
            }
            if (ServiceRegistry.lowCloud1 != null) {
                Engine.releaseTexture(ServiceRegistry.lowCloud1);
                Engine.releaseTexture(ServiceRegistry.lowCloud2);
                Engine.releaseTexture(ServiceRegistry.lowCloud3);
                Engine.releaseTexture(ServiceRegistry.lowCloud4);
            }
            // Beach puts its sea clouds in the low-cloud fields, so the next run releases them
            // through the same four fields.
            ServiceRegistry.lowCloud1 = Engine.loadTexture("BeatItFly/GameScene/Beach/sea_cloud1.png");
            ServiceRegistry.lowCloud2 = Engine.loadTexture("BeatItFly/GameScene/Beach/sea_cloud2.png");
            ServiceRegistry.lowCloud3 = Engine.loadTexture("BeatItFly/GameScene/Beach/sea_cloud3.png");
            ServiceRegistry.lowCloud4 = Engine.loadTexture("BeatItFly/GameScene/Beach/sea_cloud4.png");
        } else if (GameManager.getSelectedTrack() == 4) {
            if (ServiceRegistry.backgroundTexture != null) {
                Engine.releaseTexture(ServiceRegistry.backgroundTexture);
            }
            ServiceRegistry.backgroundTexture = Engine.loadTexture("BeatItFly/GameScene/Christmas/xmas_bg.png");
            // Christmas assets are loaded once, keyed on xmasGround. Unlike the other tracks, this
            // block also creates particle animations.
            if (ServiceRegistry.xmasGround == null) {
                ServiceRegistry.xmasGround = Engine.loadTexture("BeatItFly/GameScene/Christmas/ground.png");
                ServiceRegistry.xmasLastLayer = Engine.loadTexture("BeatItFly/GameScene/Christmas/lastLayer.png");
                ServiceRegistry.xmasMidLayer = Engine.loadTexture("BeatItFly/GameScene/Christmas/midLayer1.1h.png");
                ServiceRegistry.xmasGiftHill = Engine.loadTexture("BeatItFly/GameScene/Christmas/giftHill.png");
                ServiceRegistry.xmasFront1 = Engine.loadTexture("BeatItFly/GameScene/Christmas/frontLayer_part1.png");
                ServiceRegistry.xmasFront2 = Engine.loadTexture("BeatItFly/GameScene/Christmas/frontLayer_part2.png");
                ServiceRegistry.snowRegion = Engine.loadRegion("BeatItFly/ForTest/particles.png", 64, 96, 32, 32);
                // This quad's anchor is 12, 16 rather than the 16, 16 used by the shared particle
                // quads. Both snow animations read the same snow.psi file and receive this one
                // quad.
                Quad quad = new Quad(ServiceRegistry.snowRegion, 0, 0, 32, 32);
                quad.setMeshCount(8);
                quad.setAnchor(12, 16);
                ServiceRegistry.snowPopup = new PopupAnimation("BeatItFly/ForTest/snow.psi", quad);
                ServiceRegistry.snowPopup2 = new PopupAnimation("BeatItFly/ForTest/snow.psi", quad);
                // Christmas music and its surround loop join Config.audioGroup once, as in the
                // other tracks.
                ServiceRegistry.xmasMusic = Engine.loadMusic("Audio/Music/Christmas.ogg");
                ServiceRegistry.xmasMusic.attachGroup(Config.audioGroup);
                ServiceRegistry.xmasSurround = Engine.loadMusic("Audio/Sound/Xmas_Surround.ogg");
                ServiceRegistry.xmasSurround.attachGroup(Config.audioGroup);
            }
            if (ServiceRegistry.lowCloud1 != null) {
                Engine.releaseTexture(ServiceRegistry.lowCloud1);
                Engine.releaseTexture(ServiceRegistry.lowCloud2);
                Engine.releaseTexture(ServiceRegistry.lowCloud3);
                Engine.releaseTexture(ServiceRegistry.lowCloud4);
            }
            // These clouds replace the previous track's set, and the next run's track branch
            // releases them in turn.
            ServiceRegistry.lowCloud1 = Engine.loadTexture("BeatItFly/GameScene/Christmas/low_cloud1.png");
            ServiceRegistry.lowCloud2 = Engine.loadTexture("BeatItFly/GameScene/Christmas/low_cloud2.png");
            ServiceRegistry.lowCloud3 = Engine.loadTexture("BeatItFly/GameScene/Christmas/low_cloud3.png");
            ServiceRegistry.lowCloud4 = Engine.loadTexture("BeatItFly/GameScene/Christmas/low_cloud4.png");
        }
        // The long literal makes the multiplication run in long arithmetic. For example, 90
        // seconds × 60 = 5400 ticks.
        GameManager.setElapsedTicks(GameManager.getProgress().getPlayTime() * 60l);
        // The new instance is not stored; all the state set below goes through GameContext's
        // static members.
        new GameContext();
        GameContext.state = 100;
        // The owned-weapon table is built from the loaded profile before the striker reads it.
        new ItemMenuScreen();
        // On the first run the flyer and striker are created. On later runs the existing objects are
        // kept and restarted through onStart and restart. The null test covers only flyer, which
        // relies on flyer and striker always being set together.
        if (GameContext.flyer == null) {
            // The Player2 object is built first but stored only after flyer, so flyer becomes
            // non-null before striker does.
            Player2 player = new Player2();
            // flyer holds a PlayerShip and striker a Player2; on later runs these same two objects
            // are reused.
            GameContext.flyer = new PlayerShip();
            GameContext.striker = player;
        } else {
            GameContext.flyer.onStart();
            GameContext.striker.restart();
        }
        // These six objects are rebuilt on every run, after flyer and striker are already in place.
        // Any reference to the old instances held elsewhere becomes stale.
        GameContext.hudScene = new WorldScene();
        GameContext.world = new Stage();
        GameContext.lowClouds = new SceneController();
        GameContext.backdrop = new LayerHolder();
        GameContext.spawners = new ModulePair();
        GameContext.hud = new GameServices();
        // Runs only after every GameContext reference set in this method is in place.
        GameContext.release();
        // Runs on the loader thread after the context is rebuilt and before the owner is notified.
        TouchInput.resetPhases();
        // This is the only point where the loading screen hears back. It is called on the loader
        // thread, so onAssetsLoaded runs there too, and if any earlier load throws, run ends
        // without reaching this call.
        LoadingScreen.onAssetsLoaded(this.owner);
    }
}
