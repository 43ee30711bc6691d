/*
 * Themed dialog that lists up to two promoted apps, with their images downloaded off the UI
 * thread. initViews binds the views and buttons. On its first call it copies the first one or two
 * entries into the static ads list and starts ImageLoaderThread, which fills each AdItem's bitmap
 * and then sends message 1 to DialogHandler to reveal the list. Later calls, on any instance,
 * reuse that list and send message 1 at once. showWithCallback shows the dialog only after
 * initViews has found the exit button.
 */
package com.solbelor.banneradproxy.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solbelor.banneradproxy.Layouts;
import com.solbelor.banneradproxy.ResourceIds;
import com.solbelor.banneradproxy.Themes;
import com.solbelor.rpc.promotion.model.AdEntry;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class AdDialog extends Dialog {
	protected Context context;
	private Button moreButton;
	private Button exitButton;
	private Button cancelButton;
	protected ListView adList;
	protected ProgressBar progressBar;
	protected RelativeLayout contentLayout;
	private RelativeLayout backgroundLayout;
	private List pendingEntries = null;

	protected AdListAdapter adapter = null;

	/**
	 * Because this list is static, the first dialog's items and bitmaps are kept for every later
	 * AdDialog in the process.
	 */
	protected static List ads = new LinkedList();

	/**
	 * DialogHandler uses the default Handler constructor, so its messages run on the thread that
	 * created this dialog.
	 */
	Handler handler = new DialogHandler(this);

	public AdDialog(Context context) {
		super(context, Themes.dialogTheme);

		setContentView(Layouts.dialogLayout);

		this.context = context;

		adapter = new AdListAdapter(this.context);
	}

	/**
	 * Returns null when the URL is malformed, the download fails or decoding runs out of memory.
	 * It also returns null if BitmapFactory cannot decode the stream.
	 */
	public static Bitmap loadBitmap(final String url) {
		URL aURL = null;
		try {
			aURL = new URL(url);
		} catch (MalformedURLException e1) {

			e1.printStackTrace();
			return null;
		}
		Bitmap bm = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bm = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			System.gc();
			System.gc();
		} catch (OutOfMemoryError ev) {
			ev.printStackTrace();
			System.gc();
			System.gc();
		}

		return bm;
	}

	public final void showWithCallback(final Callback callback) {
		// Before initViews runs, the exit button is null, so the dialog is never shown: the
		// callback runs, if there is one, and then the process exits.
		if (null != exitButton) {
			super.show();
			exitButton
					.setOnClickListener(new ExitClickListener(this, callback));
		} else {
			if (null == callback) {
				System.exit(0);
			} else {
				callback.call();
			}
			System.exit(0);
		}
	}

	public final void initViews(final List entries) {
		backgroundLayout = (RelativeLayout) findViewById(ResourceIds.backgroundLayout);
		contentLayout = (RelativeLayout) findViewById(ResourceIds.contentLayout);
		if (BitmapCache.popupBackground != null) {
			backgroundLayout
					.setBackgroundDrawable(BitmapCache.popupBackground);
		}
		adList = (ListView) findViewById(ResourceIds.listView);
		progressBar = (ProgressBar) findViewById(ResourceIds.progressBar);

		adList.setVisibility(View.GONE);

		if (null != adapter) {
			adList.setAdapter(adapter);
		}
		adList.setOnItemClickListener(new ListItemClickListener(this));
		moreButton = (Button) findViewById(ResourceIds.moreButton);
		moreButton.setOnClickListener(new DismissClickListener(this));

		exitButton = (Button) findViewById(ResourceIds.exitButton);

		cancelButton = (Button) findViewById(ResourceIds.cancelButton);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		if (0 == ads.size()) {
			pendingEntries = new LinkedList();
			// Only the first two entries are used; e.g. three entries give an ads list of two
			// items.
			if (entries.size() < 2) {
				pendingEntries.add(entries.get(0));
			} else {
				pendingEntries.add(entries.get(0));
				pendingEntries.add(entries.get(1));
			}

			if (null == pendingEntries || pendingEntries.size() <= 0) {
				return;
			}

			for (Iterator i = pendingEntries.iterator(); i.hasNext();) {
				AdEntry entry = (AdEntry) i.next();
				AdItem item = new AdItem();
				item.entry = entry;

				ads.add(item);
			}

			new ImageLoaderThread(this).start();
		} else {
			handler.sendEmptyMessage(1);
		}
	}
}
