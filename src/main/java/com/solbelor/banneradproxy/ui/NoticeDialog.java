/*
 * Dialog that shows one notice, either an upgrade or a message, in the banner layout. The
 * constructor sets contentType from the runtime type of noticeInfo, fills in the texts, and uses
 * the layout bitmaps from BitmapCache when they are loaded. showDialog attaches the button
 * listeners and then shows the dialog. The back key closes it and releases the layout bitmaps,
 * except for a forced upgrade. The static helpers let the listener classes act on a dialog's
 * fields.
 */
package com.solbelor.banneradproxy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.banneradproxy.Layouts;
import com.solbelor.banneradproxy.ResourceIds;
import com.solbelor.banneradproxy.Strings;
import com.solbelor.banneradproxy.Themes;
import com.solbelor.rpc.promotion.model.MessageInfo;
import com.solbelor.rpc.promotion.model.UpgradeInfo;

public final class NoticeDialog extends Dialog {
	/**
	 * 0 when unset, 1 for a message, 2 for an upgrade; both the constructor and onKeyDown treat
	 * any value other than 2 as a message.
	 */
	int contentType = 0;

	UpgradeInfo upgradeInfo;
	MessageInfo messageInfo;

	Activity activity;

	private RelativeLayout contentLayout;
	private TextView titleView;
	private TextView bodyView;
	private TextView descriptionView;
	private Button actionButton;

	private Button secondaryButton;
	
	
	private AdListener adListener;


	public NoticeDialog(Context context, Object noticeInfo) {
		super(context, Themes.dialogTheme);
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		setContentView(Layouts.bannerLayout);

		if (noticeInfo instanceof UpgradeInfo) {
			contentType = 2;
			upgradeInfo = (UpgradeInfo) noticeInfo;
		} else if (noticeInfo instanceof MessageInfo) {
			contentType = 1;
			messageInfo = (MessageInfo) noticeInfo;
		}

		contentLayout = (RelativeLayout) findViewById(ResourceIds.contentLayout);
		// Without loaded layout bitmaps, the views keep the backgrounds defined in the layout.
		if (BitmapCache.layoutBackground != null) {
			contentLayout.setBackgroundDrawable(BitmapCache.layoutBackground);
		}
		titleView = (TextView) findViewById(ResourceIds.dialogTitle);
		bodyView = (TextView) findViewById(ResourceIds.messageTitle);
		descriptionView = (TextView) findViewById(ResourceIds.messageDescription);
		actionButton = (Button) findViewById(ResourceIds.actionButton);
		if (BitmapCache.buttonBackground != null) {
			actionButton.setBackgroundDrawable(BitmapCache.buttonBackground);
		}

		if (contentType == 2) {
			titleView.setText(Strings.upgradeTitle);

			if (upgradeInfo != null) {
				// An empty title or description leaves the layout's default text in place.
				if (StringUtil.isNotEmpty(upgradeInfo.title)) {
					bodyView.setText(upgradeInfo.title);
				}
				if (StringUtil.isNotEmpty(upgradeInfo.description)) {
					descriptionView.setText(upgradeInfo.description);
				}

				actionButton.setText(Strings.upgradeTitle);
			} else {
				actionButton.setVisibility(View.GONE);
			}
		} else {
			titleView.setText(Strings.messageTitle);
			if (messageInfo != null) {
				if (StringUtil.isNotEmpty(messageInfo.title)) {
					bodyView.setText(messageInfo.title);
				}
				if (StringUtil.isNotEmpty(messageInfo.description)) {
					descriptionView.setText(messageInfo.description);
				}

				actionButton.setText(Strings.messageAction);
			}
		}
	}

	static void openUpgradeAndExit(NoticeDialog dialog) {
		// Opens the upgrade's market and web links, then ends the whole process with
		// System.exit(0).
		AdIntentLauncher.openAd(dialog.activity, dialog.upgradeInfo.marketLink, dialog.upgradeInfo.httpLink);
		System.exit(0);
	}

	static void clearUpgradeInfo(NoticeDialog dialog) {
		dialog.upgradeInfo = null;
	}

	static void clearMessageInfo(NoticeDialog dialog) {
		dialog.messageInfo = null;
	}

	/**
	 * Click listeners and secondaryButton are set up only here. A dialog shown through plain show()
	 * has no button handlers.
	 */
	public final void showDialog() {
		adListener = null;

		actionButton.setOnClickListener(new ActionClickListener(this));

		// The secondary button is looked up here rather than in the constructor, so it is only
		// available after showDialog.
		secondaryButton = (Button) findViewById(ResourceIds.secondaryButton);
		secondaryButton.setOnClickListener(new SecondaryClickListener(this));

		super.show();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed, even when a forced upgrade keeps the dialog open.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.contentType == 2) {
				// a forced upgrade cannot be dismissed with the back key
				if (!this.upgradeInfo.forceUpgrade) {
					this.dismiss();
					
					// Releasing the shared layout bitmaps means later notices in this process need
					// loadLayoutBitmaps to run again before showNotice will show them.
					BitmapCache.releaseLayoutBitmaps();
					this.upgradeInfo = null;
					this.messageInfo = null;
				}
			} else {
				this.dismiss();
				BitmapCache.releaseLayoutBitmaps();
				this.upgradeInfo = null;
				this.messageInfo = null;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
