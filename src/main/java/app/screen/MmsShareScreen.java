/*
 * Shows a share dialog with record and cancel buttons, placed at the round camera. onEnter places
 * it and starts the fade-in. update fades it, handles the buttons and logs a Flurry event. draw
 * renders it and, while a capture is pending, saves the screen to a jpg, reads the file and passes
 * its bytes with a distance message to MmsSender. recording, countdown, savedAlpha and fileName
 * carry state from update to the following draw.
 */
package app.screen;

import android.text.format.Time;
import android.util.Log;

import achievement.AchievementManager;
import app.game.Actor;
import app.game2.GameContext;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import com.flurry.android.FlurryAgent;
import game.hummingbird.Config;
import game.hummingbird.core.Engine;
import game.hummingbird.graphics.DragHandle;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.ScreenCapture;
import game.hummingbird.share.mms.MmsSender;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Dialog that sends a screenshot by MMS. The record button hides the dialog, the next draw
 * captures the screen, and the saved file is read back and sent.
 */
public final class MmsShareScreen extends FadeScreen {
	private Quad shadow;
	private Quad background;
	private DragHandle recordButton;
	private DragHandle cancelButton;
	private String fileName;
	private int countdown;
	private boolean recording;
	private int savedAlpha;
	/**
	 * Reused for each SendMMS event and cleared first, so only the hour key is sent.
	 */
	private Map flurryParams;
	private Time time;

	public MmsShareScreen() {
		reset();
		shadow = new Quad(ServiceRegistry.whiteBlock, 0, 0, 2, 2);
		background = new Quad(ServiceRegistry.mmsWarningTexture, 0, 0, 512, 326);
		recordButton = new DragHandle(ServiceRegistry.yesNoYes, 134, 216);
		recordButton.setBaseScale(0.5f);
		recordButton.setSize(0.8f, 0.8f);
		cancelButton = new DragHandle(ServiceRegistry.yesNoNo, 280, 216);
		cancelButton.setBaseScale(0.5f);
		cancelButton.setSize(0.8f, 0.8f);
		fileName = new String("mmsRecord");

		countdown = 1;
		recording = false;
		savedAlpha = 0;
		alpha=0;
		refresh();
		flurryParams = new HashMap();
		time = new Time();
	}

	/**
	 * The shadow uses 90 percent of alpha, for example 229 when the dialog is at 255.
	 */
	private void refresh() {
		shadow.setTint((int) (0.9f * alpha));
		background.setTint(alpha);
		recordButton.setAlpha(alpha);
		cancelButton.setAlpha(alpha);
	}

	@Override
	public final void resetScreen() {
		reset();
		super.resetScreen();
		countdown = 1;
		recording = false;
		savedAlpha = 0;
		alpha=0;
		refresh();
	}

	@Override
	public final void draw() {
		if (!hidden) {
			shadow.setPositionScaled(
					GameContext.roundCamera.getPositionX() - 10,
					GameContext.roundCamera.getPositionY() - 10, 210);
			background.setPositionScaled(
					GameContext.roundCamera.getPositionX() + 53,
					GameContext.roundCamera.getPositionY() + 12, 0.58f);

			recordButton.animate();
			cancelButton.animate();
		}
		// the screenshot is taken one frame after the record button hid the dialog
		if (countdown > 0 && recording) {
			// countdown counts draws, so a value of 1 does the capture on the first draw after the
			// press.
			countdown--;
			if (countdown == 0) {
				ScreenCapture.saveScreenshot(Config.screenWidth, Config.screenHeight, 90,
						fileName, Engine.getGl());
				recording = false;
				// savedAlpha holds the alpha saved when recording began. Restoring it brings the
				// dialog back after the capture.
				alpha = savedAlpha;

				// Send the MMS
				String phone = GameManager.getProgress().getFriendPhone();
				String path = "/sdcard/ExampleStudio/BTFLY/" + fileName;
				// The distance uses the same 220 offset from the flyer's x as the exp bar in
				// LevelProgressBar.
				String message = GameManager.getProgress().getUserName()
						+ " hit you fly for "
						+ Actor.toMetres(GameContext.flyer.getX() - 220)
						+ " meters. ";
				
				
				MmsSender sender = new MmsSender();
				byte[] imageBytes = null;
				// The whole file is read into a buffer sized by its length. If opening fails, the
				// error is logged, imageBytes stays null and send is still called.
				if (path != null) {
					try {
						File file = new File(path);
						FileInputStream stream = new FileInputStream(file);
						imageBytes = new byte[(int) file.length()];
						stream.read(imageBytes, 0, (int) file.length());
						stream.close();
					} catch (FileNotFoundException e) {
						Log.v("image", e.getMessage());
					} catch (IOException e) {
						Log.v("image", e.getMessage());
					} catch (Exception e) {
						Log.v("image", e.getMessage());
					}
				}
				sender.send(
						Engine.getActivity().getApplicationContext(), phone,
						"KAPOW!!!", message, imageBytes);
				// Each MMS handed to the sender counts towards the achievements.
				AchievementManager.messagesSent++;

				hidden = true;
			}
		}

	}

	@Override
	public final void update() {
		if (!hidden) {
			if (fadingIn) {
				fadeIn();
			}
			if (fadingOut) {
				if (!fadeOut()) {
					GameManager.setSceneState(5);
					fadingIn = true;
				}
			}

			// Both buttons are ignored while a capture is pending. Cancel only hides the dialog
			// and leaves the rest of its state for onEnter to reset.
			if (cancelButton.handleTouch() && !recording) {
				hidden = true;
				Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);
			}
			if (recordButton.handleTouch() && !recording) {
				// Alpha drops to 0 so the dialog is absent from the screenshot. countdown 1 makes
				// the capture happen on the next draw.
				savedAlpha = alpha;
				alpha=0;
				recording = true;
				fileName = new String("mmsRecord");
				// The name becomes mmsRecord, then a number from randomInt(1, 9), then .jpg, for
				// example mmsRecord4.jpg.
				fileName+=Engine.randomInt(1, 9);
				fileName+=".jpg";
				countdown = 1;
				Engine.playSound(ServiceRegistry.clickSound, Config.soundVolume);

				flurryParams.clear();
				time.setToNow();
				// Only the hour of day, 0 to 23 from Time.hour, is logged with the event.
				flurryParams.put(Config.hourKey, "" + time.hour);
				FlurryAgent.logEvent("SendMMS", flurryParams);
			}
			refresh();
		}
	}

	@Override
	public final void onEnter() {
		countdown = 1;
		recording = false;
		fadingIn = true;
		savedAlpha = 0;
		// The dialog is anchored at the camera's position, and the buttons keep the offsets (134,
		// 216) and (280, 216) from the constructor.
		setPosition(GameContext.roundCamera.getPositionX(), GameContext.roundCamera.getPositionY());
		recordButton.setCenter(posX + 134,posY + 216);
		cancelButton.setCenter(posX + 280,posY + 216);
		alpha=0;
		hidden = false;
	}
}
