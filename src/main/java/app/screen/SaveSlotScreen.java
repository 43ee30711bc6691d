/*
 * Runs the file-select page for three save slots, loaded from player saves 1 to 3. A slot with a
 * level above 0 shows its name, level, hit count, play time, gold and best beat plus a delete
 * button; otherwise it shows an empty-slot picture. startWithName() is the entry point, and
 * update() moves through camera and fade phases, taking touches only once alpha is at least 250
 * and the camera has stopped. Touching a used slot copies its save into GameManager's progress and
 * moves the page to x -400 while the stage select page is shown. Touching an empty slot, or a
 * delete button, starts a dialog runnable on the UI thread.
 */
package app.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.game.PlayerSave;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.ablazedream.kapow.R;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.ColorRgba;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.TextLabel;

/**
 * Screen displaying three save slots.
 */
public final class SaveSlotScreen extends FadeScreen {
	/**
	 * Child page started when pendingSlideOut is seen. Its finished flag moves this page back to
	 * the origin.
	 */
	private QuizScene quizScene;
	/**
	 * Child page shown after a used slot is picked. Its returnToMain flag moves this page back to
	 * the origin.
	 */
	private StageSelectScreen stageSelect;
	private Quad backgroundSprite;
	private Quad titleSprite;
	private Quad emptySlotSprite;
	/**
	 * Slot frames sit in rows at y -170, -110 and -50 from the page origin. Labels, info text and
	 * delete buttons use the same three rows.
	 */
	private DragHandle slot1Button;
	private DragHandle slot2Button;
	private DragHandle slot3Button;
	/**
	 * Drawn and checked for touches only when their slot holds a save.
	 */
	private DragHandle deleteButton1;
	private DragHandle deleteButton2;
	private DragHandle deleteButton3;
	private DragHandle menuButton;
	/**
	 * Copies of player saves 1 to 3, refreshed by resetScreen(). A level above 0 marks the slot as
	 * used.
	 */
	PlayerSave slot1Save;
	PlayerSave slot2Save;
	PlayerSave slot3Save;
	/**
	 * Name text for each used slot, or null for an empty one. In update(), a null label is what
	 * sends a slot touch to the name dialog.
	 */
	TextLabel slot1Label;
	TextLabel slot2Label;
	TextLabel slot3Label;
	private FontRenderer infoFont;
	/**
	 * Reused for every info line in draw(); setLength(0) empties it before each line is built.
	 */
	private StringBuilder infoBuilder;
	/**
	 * Slot 1 to 3 last chosen, 0 before any. It is written to the progress as the save slot after
	 * each slot touch.
	 */
	int selectedSlot;
	/**
	 * Phase flag for update(). It is set when the first fade-in starts and cleared once the page has
	 * faded out and the transition has ended.
	 */
	private boolean waitingForClose;
	/**
	 * Set by startWithName(true). When the first fade-in completes, it opens the name dialog if
	 * slot 1 is empty, and then it is cleared.
	 */
	private boolean pendingNameInput;
	/**
	 * Checked once per input frame in update(). It slides the page away, starts quizScene, then
	 * clears itself.
	 */
	boolean pendingSlideOut;

	/**
	 * Builds the sprites and buttons, creates both child pages, and reads saves 1 to 3, making a
	 * label only for saves with a level. It ends at the origin with alpha 0 and lays out once, so
	 * every element starts transparent.
	 */
	public SaveSlotScreen() {
		reset();
		// Uses a 2x2 texture region; draw() stretches it 200 by 120 to cover the background.
		this.backgroundSprite = new Quad(ServiceRegistry.blankTexture, 0.0F, 0.0F, 2.0F, 2.0F);
		this.titleSprite = new Quad(ServiceRegistry.charChooseFile, 0.0F, 0.0F, 256.0F, 28.0F);
		this.titleSprite.setAnchor(128.0F, 14.0F);
		this.emptySlotSprite = new Quad(ServiceRegistry.charNewGame, 0.0F, 0.0F,128.0F, 32.0F);
		this.emptySlotSprite.setAnchor(64.0F, 16.0F);
		this.selectedSlot = 0;
		this.slot1Button = new DragHandle(ServiceRegistry.saveFrame1,
				195.0F, -170.0F);
		this.slot1Button.setBaseScale(0.64F);
		this.slot1Button.setSize(0.6F, 0.8F);
		this.slot2Button = new DragHandle(ServiceRegistry.saveFrame2,
				195.0F, -110.0F);
		this.slot2Button.setBaseScale(0.64F);
		this.slot2Button.setSize(0.6F, 0.8F);
		this.slot3Button = new DragHandle(ServiceRegistry.saveFrame3,
				195.0F, -50.0F);
		this.slot3Button.setBaseScale(0.64F);
		this.slot3Button.setSize(0.6F, 0.8F);
		this.deleteButton1 = new DragHandle(ServiceRegistry.opButton10,
				295.0F, -170.0F);
		this.deleteButton1.setBaseScale(0.5F);
		this.deleteButton2 = new DragHandle(ServiceRegistry.opButton10,
				295.0F, -110.0F);
		this.deleteButton2.setBaseScale(0.5F);
		this.deleteButton3 = new DragHandle(ServiceRegistry.opButton10,
				295.0F, -50.0F);
		this.deleteButton3.setBaseScale(0.5F);
		this.menuButton = new DragHandle(ServiceRegistry.opButton1, 18.0F,
				-18.0F);
		this.menuButton.setBaseScale(0.5F);
		this.quizScene = new QuizScene();
		this.stageSelect = new StageSelectScreen();
		this.slot1Save = new PlayerSave();
		this.slot1Save.loadPlayer(1);
		if (this.slot1Save.getLevel() > 0) {
			// The same font size, scale values, colour and bold typeface are used for every slot
			// label in this class, so the three rows match.
			this.slot1Label = new TextLabel(this.slot1Save
					.getUserName(), 26, 1.1F, 1.0F, new ColorRgba(
							(byte) 0), Typeface.DEFAULT_BOLD);
			this.slot1Label.setHalfScale();
		} else {
			this.slot1Label = null;
		}
		this.slot2Save = new PlayerSave();
		this.slot2Save.loadPlayer(2);
		if (this.slot2Save.getLevel() > 0) {
			this.slot2Label = new TextLabel(this.slot2Save
					.getUserName(), 26, 1.1F, 1.0F, new ColorRgba(
							(byte) 0), Typeface.DEFAULT_BOLD);
			this.slot2Label.setHalfScale();
		} else {
			this.slot2Label = null;
		}
		this.slot3Save = new PlayerSave();
		this.slot3Save.loadPlayer(3);
		if (this.slot3Save.getLevel() > 0) {
			this.slot3Label = new TextLabel(this.slot3Save
					.getUserName(), 26, 1.1F, 1.0F, new ColorRgba(
							(byte) 0), Typeface.DEFAULT_BOLD);
			this.slot3Label.setHalfScale();
		} else {
			this.slot3Label = null;
		}
		this.infoFont = ServiceRegistry.fontWhiteSmall;
		this.infoBuilder = new StringBuilder(32);
		this.waitingForClose = false;
		this.pendingNameInput = false;
		this.pendingSlideOut = false;
		this.alpha = 0;
		this.posY = 0.0F;
		this.posX = 0.0F;
		this.layoutElements();
	}

	/** Shows a dialog that asks for the player's name. */
	static void showNameDialog(SaveSlotScreen screen, Context context) {
		// Must run on the UI thread because it builds and shows an AlertDialog. update() reaches it
		// through runOnUiThread.
		View inputView = LayoutInflater.from(context).inflate(R.layout.inputlayout, null);
		// The EditText is looked up in the inflated view and given to the OK listener along with
		// the screen.
		EditText nameInput = (EditText) inputView.findViewById(R.id.edtInputName);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle("What's your name?");
		dialogBuilder.setView(inputView);
		dialogBuilder.setPositiveButton("OK", new RenameDialogListener(screen, nameInput));
		dialogBuilder.setNegativeButton("Cancel", new CancelDialogCloseListener(screen));
		dialogBuilder.show();
	}

	/**
	 * Pushes the page's alpha and position to every element. The background gets half alpha (250
	 * gives 125) and everything else full alpha, and each button is centred at its row offset from
	 * posX and posY. It must run after any change to alpha or position, because draw() relies on
	 * these settings.
	 */
	private void layoutElements() {
		this.backgroundSprite.setTint((int)(0.5F * this.alpha));
		this.titleSprite.setTint(this.alpha);
		this.emptySlotSprite.setTint(this.alpha);
		this.slot1Button.setAlpha(this.alpha);
		this.slot1Button.setCenter(this.posX + 195.0F, this.posY - 170.0F);
		this.slot2Button.setAlpha(this.alpha);
		this.slot2Button.setCenter(this.posX + 195.0F, this.posY - 110.0F);
		this.slot3Button.setAlpha(this.alpha);
		this.slot3Button.setCenter(this.posX + 195.0F, this.posY - 50.0F);
		if (this.slot1Label != null) {
			this.slot1Label.setColor(this.alpha);
		}
		if (this.slot2Label != null) {
			this.slot2Label.setColor(this.alpha);
		}
		if (this.slot3Label != null) {
			this.slot3Label.setColor(this.alpha);
		}
		this.infoFont.setAlpha(this.alpha);
		this.deleteButton1.setAlpha(this.alpha);
		this.deleteButton1.setCenter(this.posX + 300.0F, this.posY - 170.0F);
		this.deleteButton2.setAlpha(this.alpha);
		this.deleteButton2.setCenter(this.posX + 300.0F, this.posY - 110.0F);
		this.deleteButton3.setAlpha(this.alpha);
		this.deleteButton3.setCenter(this.posX + 300.0F, this.posY - 50.0F);
		this.menuButton.setAlpha(this.alpha);
		this.menuButton.setCenter(this.posX + 18.0F, this.posY - 18.0F);
	}

	@Override
	public final void resetScreen() {
		super.resetScreen();
		// The page stays hidden until startWithName() clears this flag.
		this.hidden = true;
		GameManager.getProgress().loadPlayer(1);
		this.slot1Save.copyFrom(GameManager.getProgress());
		if (this.slot1Save.getLevel() > 0 && this.slot1Label != null) {
			// A label whose current() is null is replaced with a new one rather than renamed.
			if (this.slot1Label.current() == null) {
				this.slot1Label = new TextLabel(this.slot1Save.getUserName(), 26, 1.1F, 1.0F, new ColorRgba((byte) 0), Typeface.DEFAULT_BOLD);
			} else {
				this.slot1Label.setText(this.slot1Save.getUserName(), 1.1F);
			}
			this.slot1Label.setHalfScale();
		} else {
			if (this.slot1Save.getLevel() > 0 && this.slot1Label == null) {
				this.slot1Label = new TextLabel(this.slot1Save.getUserName(), 26, 1.1F, 1.0F, new ColorRgba((byte) 0), Typeface.DEFAULT_BOLD);
				this.slot1Label.setHalfScale();
			} else {
				if (this.slot1Save.getLevel() <= 0) {
					this.slot1Label = null;
				}
			}
		}
		GameManager.getProgress().loadPlayer(2);
		this.slot2Save.copyFrom(GameManager.getProgress());
		if (this.slot2Save.getLevel() > 0 && this.slot2Label != null) {
			if (this.slot2Label.current() == null) {
				this.slot2Label = new TextLabel(this.slot2Save.getUserName(), 26, 1.1F, 1.0F, new ColorRgba((byte) 0), Typeface.DEFAULT_BOLD);
			} else {
				this.slot2Label.setText(this.slot2Save.getUserName(), 1.1F);
			}
			this.slot2Label.setHalfScale();
		} else {
			if (this.slot2Save.getLevel() > 0 && this.slot2Label == null) {
				this.slot2Label = new TextLabel(this.slot2Save.getUserName(), 26, 1.1F, 1.0F, new ColorRgba((byte) 0), Typeface.DEFAULT_BOLD);
				this.slot2Label.setHalfScale();
			} else {
				if (this.slot2Save.getLevel() <= 0) {
					this.slot2Label = null;
				}
			}
		}
		GameManager.getProgress().loadPlayer(3);
		this.slot3Save.copyFrom(GameManager.getProgress());
		if (this.slot3Save.getLevel() > 0 && this.slot3Label != null) {
			if (this.slot3Label.current() == null) {
				this.slot3Label = new TextLabel(this.slot3Save
						.getUserName(), 26, 1.1F, 1.0F,
						new ColorRgba((byte) 0), Typeface.DEFAULT_BOLD);
			} else {
				this.slot3Label.setText(this.slot3Save
						.getUserName(), 1.1F);
			}
			this.slot3Label.setHalfScale();
		} else {
			if (this.slot3Save.getLevel() > 0 && this.slot3Label == null) {
				this.slot3Label = new TextLabel(this.slot3Save.getUserName(), 26, 1.1F, 1.0F, new ColorRgba((byte) 0), Typeface.DEFAULT_BOLD);
				this.slot3Label.setHalfScale();
			} else {
				if (this.slot3Save.getLevel() <= 0) {
					this.slot3Label = null;
				}
			}
		}
		// Both child pages reset and the page returns to zero alpha at the origin, so the next show
		// fades in from scratch.
		this.quizScene.resetScreen();
		this.stageSelect.resetScreen();
		this.waitingForClose = false;
		this.pendingNameInput = false;
		this.pendingSlideOut = false;
		this.alpha = 0;
		this.posY = 0.0F;
		this.posX = 0.0F;
		this.layoutElements();
	}

	@Override
	public final void draw() {
		// Draws only while hidden is false, the same convention update() uses.
		if (!this.hidden) {
			this.backgroundSprite.setTransform(this.posX, this.posY - 240.0F, 0.0F, 200.0F, 120.0F);
			this.titleSprite.setPositionScaled(this.posX + 200.0F, this.posY - 210.0F, 0.66F);
			this.slot1Button.animate();
			this.slot2Button.animate();
			this.slot3Button.animate();
			String infoTail = "Gold:";
			String maxBeatStr = "MaxBeat:";
			// A slot counts as empty when it has no label or no level. It then shows the
			// empty-slot picture, with no details and no delete button.
			if (this.slot1Label == null
					|| this.slot1Save.getLevel() <= 0) {
				this.emptySlotSprite.setPositionScaled(this.posX + 200.0F, this.posY - 170.0F, 0.5F);
			} else {
				this.slot1Label.drawAt(this.posX + 128.0F, this.posY - 169.0F - 20.0F);
				this.infoBuilder.setLength(0);
				// The leading spaces shift the level text away from the name, which is drawn at
				// the same point.
				this.infoBuilder.append("                Lv"
						+ this.slot1Save.getLevel());
				this.infoFont.setScale(0.3F);
				this.infoFont.setSpacing(-26.0F);
				this.infoFont.drawText(this.posX + 128.0F, this.posY - 169.0F
						- 20.0F, this.infoBuilder);
				this.infoBuilder.setLength(0);
				this.infoBuilder.append("BeatTimes:"
						+ this.slot1Save.getHitTimes());
				// Play time in seconds is shown as h:m:s without zero padding; for example, 3725
				// becomes 1:2:5.
				this.infoBuilder.append("  "
						+ this.slot1Save.getPlayTime() / 3600L
						+ ":"
						+ this.slot1Save.getPlayTime() / 60L
						% 60L
						+ ":"
						+ this.slot1Save.getPlayTime() % 60L);
				this.infoBuilder.append("\n");
				this.infoBuilder.append(infoTail
						+ this.slot1Save.getGold() + " ");
				this.infoBuilder.append(maxBeatStr
						+ this.slot1Save.getMaxBeat());
				// Smaller scale and tighter leading for the two detail lines, which are drawn 2
				// units left of and 14 units along y from the name line.
				this.infoFont.setScale(0.26F);
				this.infoFont.setSpacing(-26.0F);
				this.infoFont.tightenLeading();
				this.infoFont.drawText(this.posX + 126.0F, this.posY - 169.0F
						- 20.0F + 14.0F, this.infoBuilder);
				this.deleteButton1.animate();
			}
			if (this.slot2Label == null
					|| this.slot2Save.getLevel() <= 0) {
				this.emptySlotSprite.setPositionScaled(this.posX + 200.0F, this.posY - 110.0F, 0.5F);
			} else {
				this.slot2Label.drawAt(this.posX + 128.0F, this.posY - 109.0F - 20.0F);
				this.infoBuilder.setLength(0);
				this.infoBuilder.append("                Lv"
						+ this.slot2Save.getLevel());
				this.infoFont.setScale(0.3F);
				this.infoFont.setSpacing(-26.0F);
				this.infoFont.drawText(this.posX + 128.0F, this.posY - 109.0F
						- 20.0F, this.infoBuilder);
				this.infoBuilder.setLength(0);
				this.infoBuilder.append("BeatTimes:"
						+ this.slot2Save.getHitTimes());
				this.infoBuilder.append("  "
						+ this.slot2Save.getPlayTime() / 3600L
						+ ":"
						+ this.slot2Save.getPlayTime() / 60L
						% 60L
						+ ":"
						+ this.slot2Save.getPlayTime() % 60L);
				this.infoBuilder.append("\n");
				this.infoBuilder.append(infoTail
						+ this.slot2Save.getGold() + " ");
				this.infoBuilder.append(maxBeatStr
						+ this.slot2Save.getMaxBeat());
				this.infoFont.setScale(0.26F);
				this.infoFont.setSpacing(-26.0F);
				this.infoFont.tightenLeading();
				this.infoFont.drawText(this.posX + 126.0F, this.posY - 109.0F
						- 20.0F + 14.0F, this.infoBuilder);
				this.deleteButton2.animate();
			}
			if (this.slot3Label == null
					|| this.slot3Save.getLevel() <= 0) {
				this.emptySlotSprite.setPositionScaled(this.posX + 200.0F, this.posY - 50.0F, 0.5F);
			} else {
				this.slot3Label.drawAt(this.posX + 128.0F, this.posY - 49.0F - 20.0F);
				this.infoBuilder.setLength(0);
				this.infoBuilder.append("                Lv"
						+ this.slot3Save.getLevel());
				this.infoFont.setScale(0.3F);
				this.infoFont.setSpacing(-26.0F);
				this.infoFont.drawText(this.posX + 128.0F, this.posY - 49.0F
						- 20.0F, this.infoBuilder);
				this.infoBuilder.setLength(0);
				this.infoBuilder.append("BeatTimes:"
						+ this.slot3Save.getHitTimes());
				this.infoBuilder.append("  "
						+ this.slot3Save.getPlayTime() / 3600L
						+ ":"
						+ this.slot3Save.getPlayTime() / 60L
						% 60L
						+ ":"
						+ this.slot3Save.getPlayTime() % 60L);
				this.infoBuilder.append("\n");
				this.infoBuilder.append(infoTail
						+ this.slot3Save.getGold() + " ");
				this.infoBuilder.append(maxBeatStr
						+ this.slot3Save.getMaxBeat());
				this.infoFont.setScale(0.26F);
				this.infoFont.setSpacing(-26.0F);
				this.infoFont.tightenLeading();
				this.infoFont.drawText(this.posX + 126.0F, this.posY - 49.0F
						- 20.0F + 14.0F, this.infoBuilder);
				this.deleteButton3.animate();
			}
			this.menuButton.animate();
			// Both child pages are drawn last, after all three slots, at positions they manage
			// themselves.
			this.quizScene.draw();
			this.stageSelect.draw();
		}
	}

	/**
	 * Resets the page, sends the camera to (0, -240), and unhides the page with fading switched
	 * off. update() then starts the fade-in once the camera stops. Passing true asks for the name
	 * dialog after that fade-in.
	 */
	public final void startWithName(boolean startWithName) {
		this.resetScreen();
		Engine.getCamera().moveTo(0.0F, -240.0F, 30);
		this.fadingIn = false;
		this.hidden = false;
		this.waitingForClose = false;
		this.pendingNameInput = startWithName;
	}

	@Override
	public final void update() {
		if (!this.hidden) {
			// First time the transition is idle, the fade-in starts. After a fade-out brings alpha
			// to 0 with the transition idle, hidden becomes true and the page stops drawing.
			if (Engine.getCamera().getSpeed() == 0.0F && !this.waitingForClose) {
				this.fadingIn = true;
				this.waitingForClose = true;
			} else if (this.alpha == 0 && Engine.getCamera().getSpeed() == 0.0F && this.waitingForClose) {
				this.hidden = true;
				this.waitingForClose = false;
			}
			if (this.fadingIn) {
				this.fadeIn();
				// Runs on the frame in which fadeIn() clears fadingIn. Only an empty slot 1 opens
				// the dialog, and slot 1 becomes the selected slot.
				if (!this.fadingIn && this.pendingNameInput) {
					this.pendingNameInput = false;
					if (this.slot1Label == null) {
						this.selectedSlot = 1;
						Engine.getActivity()
						.runOnUiThread(
								new ViewUpdateRunnable(
										this));
					}
				}
			}
			// When fadeOut() returns false, the camera is sent back to (0, 0). A later frame with
			// alpha 0 and an idle camera then hides the page.
			if (this.fadingOut && !this.fadeOut()) {
				Engine.getCamera().moveTo(0.0F, 0.0F,
						30);
			}
			// Touches are ignored during fades and camera moves, so a tap during a transition has
			// no effect.
			if (this.alpha >= 250
					&& Engine.getCamera().getSpeed() == 0.0F) {
				// At most one slot or delete touch is handled per frame, checked in the order slot
				// 1, delete 1, slot 2, delete 2, slot 3, delete 3.
				if (this.slot1Button.handleTouch()) {
					if (this.slot1Save.getLevel() > 0
							&& this.slot1Label != null) {
						this.selectedSlot = 1;
						GameManager.getProgress().copyFrom(
								this.slot1Save);
						this.moveTo(-400.0F, 0.0F, 40);
						this.stageSelect.showReturn();
					} else if (this.slot1Label == null) {
						this.selectedSlot = 1;
						Engine.getActivity()
						.runOnUiThread(
								new ViewUpdateRunnable(
										this));
					}
					// Runs after either branch, so the progress's save slot follows the touched
					// slot even before a name has been entered.
					GameManager.getProgress().setSaveSlot(
							this.selectedSlot);
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				} else if (this.deleteButton1.handleTouch()
						&& this.slot1Save.getLevel() > 0
						&& this.slot1Label != null) {
					Engine.getActivity()
					.runOnUiThread(
							new DeleteSaveConfirmRunnable(this));
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				} else if (this.slot2Button.handleTouch()) {
					if (this.slot2Save.getLevel() > 0
							&& this.slot2Label != null) {
						this.selectedSlot = 2;
						GameManager.getProgress().copyFrom(
								this.slot2Save);
						this.moveTo(-400.0F, 0.0F, 40);
						this.stageSelect.showReturn();
					} else if (this.slot2Label == null) {
						this.selectedSlot = 2;
						Engine.getActivity()
						.runOnUiThread(
								new ViewUpdateRunnable(
										this));
					}
					GameManager.getProgress().setSaveSlot(
							this.selectedSlot);
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				} else if (this.deleteButton2.handleTouch()
						&& this.slot2Save.getLevel() > 0
						&& this.slot2Label != null) {
					Engine.getActivity()
					.runOnUiThread(
							new DeleteSlotConfirmRunnable(
									this));
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				} else if (this.slot3Button.handleTouch()) {
					if (this.slot3Save.getLevel() > 0
							&& this.slot3Label != null) {
						this.selectedSlot = 3;
						GameManager.getProgress().copyFrom(this.slot3Save);
						this.moveTo(-400.0F, 0.0F, 40);
						this.stageSelect.showReturn();
					} else if (this.slot3Label == null) {
						this.selectedSlot = 3;
						Engine.getActivity()
						.runOnUiThread(
								new ViewUpdateRunnable(
										this));
					}
					GameManager.getProgress().setSaveSlot(
							this.selectedSlot);
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				} else if (this.deleteButton3.handleTouch()
						&& this.slot3Save.getLevel() > 0
						&& this.slot3Label != null) {
					Engine.getActivity()
					.runOnUiThread(
							new DeleteProfileConfirmRunnable(this));
					Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
				}
				// Checked on every input frame, apart from the slot chain. It starts the fade-out
				// that the steps above handle on later frames.
				if (this.menuButton.handleTouch()) {
					this.fadingOut = true;
					Engine.playSound(ServiceRegistry.backSound, Config.soundVolume);
				}
				// The flag is cleared right after use, so the slide and quiz start happen
				// once.
				if (this.pendingSlideOut) {
					this.moveTo(-400.0F, 0.0F, 40);
					this.quizScene.onEnter();
					this.pendingSlideOut = false;
				}
				// Each child page's completion flag brings the page back to 0,0 and is reset so it acts
				// once.
				if (this.quizScene.finished) {
					this.moveTo(0.0F, 0.0F, 40);
					this.quizScene.resetToStart();
					this.quizScene.finished = false;
				}
				if (this.stageSelect.returnToMain) {
					this.moveTo(0.0F, 0.0F, 40);
					this.stageSelect.slideOut();
					this.stageSelect.returnToMain = false;
				}
			}
			// Order matters: step the transition and move, then lay out from the new position
			// before the child pages draw.
			Engine.getCamera().update();
			this.move();
			this.layoutElements();
			this.quizScene.update();
			this.stageSelect.update();
		}
	}
}
