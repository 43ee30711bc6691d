/*
 * Starts the launcher activity against a local ad server. The server answers from a JSON data file
 * and records every report it receives. The tests check what AdManager does with the answer: a
 * server message shown once and remembered, a first-run report sent only once, an exit dialog
 * whose ad list opens a link and reports the click, and a plain yes/no exit question when no data
 * is served. AdManager is driven through its static members, and every test first waits on
 * AdManager.ready, which the fetch sets off the test thread.
 */
package com.solbelor.banneradproxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import game.ablazedream.kapow.R;
import game.test.SolbeLorADemo;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The ad proxy against the ad server stand-in, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class AdManagerTest {

	/** Starts the launcher with the stand-in answering from data, and waits for its fetch. */
	private static Activity launch(String data) throws Exception {
		AdServer.start();
		// The data file is set after starting, and before the activity whose start triggers the
		// fetch.
		AdServer.use(data);
		Activity activity = Robolectric.buildActivity(SolbeLorADemo.class).setup().get();
		// Polls every 10 ms for up to about 5 s.
		for (int i = 0; i < 500 && !AdManager.ready; i++) {
			Thread.sleep(10);
		}
		assertTrue(AdManager.ready);
		return activity;
	}

	private static int count(String prefix) {
		int n = 0;
		// Copies the reports before iterating, since the server side may still add to the list.
		for (String report : new ArrayList<String>(AdServer.reports)) {
			n += report.startsWith(prefix) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void serverMessageIsShownOnceAndFirstRunReportedOnce() throws Exception {
		AdManager.showPending(launch("stubs/adserver/message.json"));
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals(1, shown.size());
		assertEquals("News", ((TextView) shown.get(0).findViewById(R.id.messageTitle)).getText().toString());
		// Each report starts with its call name and a space; the first start sends exactly one
		// first-run report.
		assertEquals(1, count("reportFirstRun "));
		// The secondary button closes the message.
		shown.get(0).findViewById(R.id.secondaryButton).performClick();

		// next start: the message was seen, the first run was reported
		AdManager.showPending(launch("stubs/adserver/message.json"));
		// getShownDialogs keeps every dialog shown during the test, so a size of 1 means the
		// second start showed nothing new.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// count reads the server's reports again, and 0 means the second start sent no first-run
		// report.
		assertEquals(0, count("reportFirstRun "));
	}

	@Test
	public void exitDialogAdClickIsReported() throws Exception {
		Activity activity = launch("stubs/adserver/ads.json");
		AdManager.prepareAdDialog(activity);
		// The list is ready once the dialog's progress bar exists and is GONE. The looper is idled
		// each turn so the posted updates run.
		for (int i = 0; i < 500 && (AdManager.adDialog.progressBar == null
				|| AdManager.adDialog.progressBar.getVisibility() != View.GONE); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		AdManager.showWithCallback(activity, null);
		assertEquals(2, AdManager.adDialog.adList.getCount());
		// Position 1 is the second ad; its id is then found in the report.
		AdManager.adDialog.adList.performItemClick(null, 1, 1);

		assertFalse(AdManager.adDialog.isShowing());
		assertEquals("market://details?id=game.example.racer",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(1, count("report {"));
		assertTrue(AdServer.reports.toString().contains("\"adId\":\"ad2\""));
	}

	@Test
	public void exitConfirmationWithoutAdsNoStaysYesQuits() throws Exception {
		// No data file, so the server serves nothing and the exit falls back to a yes/no question.
		Activity activity = launch(null);
		// A one-element array, so the anonymous callback can count calls.
		final int[] quits = new int[1];
		Callback quit = new Callback() {
			@Override
			public void call() {
				quits[0]++;
			}
		};
		AdManager.showWithCallback(activity, quit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// No closes the dialog without calling the callback.
		assertEquals(0, quits[0]);

		AdManager.showWithCallback(activity, quit);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes calls the callback once.
		assertEquals(1, quits[0]);
	}
}
