/*
 * Shows promotional content at startup: saved or freshly fetched upgrade and message notices, and
 * an ad or confirm dialog. init reads the last shown message version and any notice saved by an
 * earlier run, then starts InitThread, which fetches ads and notices in the background. InitThread
 * writes its results into these static fields and sets ready when done, so all state here is
 * shared between the caller's thread and that thread. showPending shows a saved notice first,
 * otherwise the fetched one once ready is true; before that it sets pendingShow, and InitThread
 * then saves the notice for the next start. init should run before showPending and
 * showWithCallback.
 */
package com.solbelor.banneradproxy.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.solbelor.banneradproxy.Strings;
import com.solbelor.rpc.promotion.model.MessageInfo;
import com.solbelor.rpc.promotion.model.UpgradeInfo;

import java.util.List;

public final class AdManager {
	/**
	 * Ad entries from the last fetch, with entries for already installed packages removed by
	 * InitThread; null until a fetch returns.
	 */
	static List adItems;
	private static NoticeDialog noticeDialog;
	static AdDialog adDialog;
	/**
	 * Highest version already shown. A notice appears only when its version is greater:
	 * messageVersion is persisted, while upgradeVersion starts from the installed version code.
	 */
	static int messageVersion = 0;
	static int upgradeVersion = 0;
	

	private static UpgradeInfo savedUpgrade;
	private static MessageInfo savedMessage;

	/**
	 * Set by InitThread at the very end of its run, even when the fetch failed.
	 */
	public static boolean ready = false;

	/**
	 * Set when showPending runs before ready; InitThread then saves the surviving notice to
	 * preferences.
	 */
	static boolean pendingShow = false;
	static MessageInfo pendingMessage;
	static UpgradeInfo pendingUpgrade;

	/**
	 * True while a notice saved by an earlier run is still newer than the shown version; while
	 * set, InitThread keeps its fetched notices out of pendingMessage and pendingUpgrade.
	 */
	static boolean hasLocalMessage = false;
	static boolean hasLocalUpgrade = false;

	/**
	 * On any exception, the bitmaps loaded by BitmapCache.loadBitmaps are recycled.
	 */
	public static void prepareAdDialog(Activity act) {
		try {

			adDialog = new AdDialog(act);

			(new ShowAdsThread()).start();

		} catch (Exception e) {
			e.printStackTrace();
			BitmapCache.recycleAll();
		}
	}

	/**
	 * An upgrade takes precedence, and msgentry is looked at only when upentry is null. Nothing
	 * shows unless the layout bitmaps were loaded. Example: upgradeVersion 5 and upentry.version 6
	 * set upgradeVersion to 6 and show the dialog; a version of 5 shows nothing.
	 */
	private static void showNotice(Activity activity, MessageInfo msgentry,
			UpgradeInfo upentry) {
		try {
			if (BitmapCache.layoutBackground == null) {
				return;
			} else {

				if (upentry != null) {
					if (upentry.version > upgradeVersion) {
						upgradeVersion = upentry.version;
						noticeDialog = new NoticeDialog(activity, upentry);
						noticeDialog.showDialog();
					} else if (hasLocalUpgrade) {
						// A saved upgrade that is not newer has its flag cleared, so the next init
						// does not load it again.
						Prefs.putBoolean(activity.getApplicationContext(),"local_has_upgrd", false);
					}
				} else if (msgentry != null) {
					if (msgentry.version > messageVersion) {
						// Persisting the version keeps this message from being shown again in a
						// later run.
						Prefs.putInt(activity.getApplicationContext(),"banner_ad_msg_version", msgentry.version);
						messageVersion = msgentry.version;
						noticeDialog = new NoticeDialog(activity, msgentry);
						noticeDialog.showDialog();
					}
					// The saved message flag is cleared whether or not the message was shown.
					if (hasLocalMessage) {
						Prefs.putBoolean(activity.getApplicationContext(),"local_has_msg", false);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void init(Context context) {
		ready = false;

		pendingShow = false;
		pendingMessage = null;
		pendingUpgrade = null;

		// Seeding with the installed version code means an upgrade notice needs a version above
		// the running build.
		upgradeVersion = getVersionCode(context);
		
		messageVersion = Prefs.getInt(context, "banner_ad_msg_version");
		hasLocalUpgrade = Prefs.getBoolean(context, "local_has_upgrd", false);
		
		
		// A saved upgrade takes precedence; a saved message is read only when no upgrade was
		// saved.
		if (!hasLocalUpgrade) {
			hasLocalMessage = Prefs.getBoolean(context, "local_has_msg", false);
			
			if(hasLocalMessage)
			{
				System.err.println("[MSG Local]:GET");
								
				MessageInfo localMsg = new MessageInfo();
				localMsg.description = Prefs.getString(context,
						"local_msg_desc", "");
				// This key must match the one InitThread writes, odd spelling included.
				localMsg.downloadPackage = Prefs.getString(context, "local_msh_download_pn", "");
				localMsg.httpLink = Prefs.getString(context, "local_msg_httplink", "");
				
				localMsg.version = Prefs.getInt(context, "local_msg_msgversion");
				
				localMsg.ownerPackage = Prefs.getString(context, "local_msg_owner_pn", "");
				localMsg.title = Prefs.getString(context, "local_msg_title", "");
				
				savedMessage = localMsg;			
							
				// The saved message is kept only while newer than the persisted version, and only
				// then are the layout bitmaps loaded that showNotice needs; otherwise the flag is
				// cleared in preferences and in memory.
				if (localMsg.version  > messageVersion) {
					BitmapCache.loadLayoutBitmaps(context);
				} else {
					Prefs.putBoolean(context, "local_has_msg", false);
					hasLocalMessage = false;
				}
			}			
		} else {
			System.err.println("[UPGRD Local]:GET");
			UpgradeInfo localUpgrade = new UpgradeInfo();
			localUpgrade.description = Prefs.getString(context,
					"local_upgrd_decs", "");
			localUpgrade.downloadPackage = Prefs.getString(context,
					"local_upgrd_download_pn", "");
			localUpgrade.httpLink = Prefs.getString(context, "local_upgrd_httplink", "");
			localUpgrade.forceUpgrade = Prefs.getBoolean(context, "local_upgrd_forceupgrd", false);
			
			localUpgrade.marketLink = Prefs.getString(context,
					"local_upgrd_marketlink", "");
			localUpgrade.ownerPackage = Prefs.getString(context, "local_upgrd_owner_pn", "");
			localUpgrade.title = Prefs.getString(context,
					"local_upgrd_title", "");
			localUpgrade.version = Prefs.getInt(context, "local_upgrd_upversion");
			
			savedUpgrade = localUpgrade;

			// Compared against the installed version code, so once that upgrade is installed the
			// saved notice is dropped.
			if (localUpgrade.version > upgradeVersion) {
				BitmapCache.loadLayoutBitmaps(context);
			} else {
				Prefs.putBoolean(context, "local_has_upgrd", false);
				hasLocalUpgrade = false;
			}
		}

		// Started last because the thread reads hasLocalUpgrade and hasLocalMessage to decide
		// whether fetched notices are used.
		new InitThread(context).start();
		
	}

	/**
	 * The ad dialog is used only when InitThread delivered at least one ad and prepareAdDialog created
	 * adDialog. Otherwise a plain confirm dialog is shown.
	 */
	public static void showWithCallback(Context context, Callback cb) {
		
		if (adItems != null && adItems.size() > 0) {
			if (adDialog != null) {
				adDialog.showWithCallback(cb);
			}else
			{
				showConfirmDialog(context, cb);
			}
		} else {
			showConfirmDialog(context, cb);
			
		}
	}

	public static void reportBannerClick(Context context, String pkgname) {
		new ReportThread(context, pkgname).start();
	}


	public static void showPending(Activity activity) {

		if (hasLocalMessage || hasLocalUpgrade) {
			showNotice(activity, savedMessage, savedUpgrade);
		} else {
			if (ready) {
				showNotice(activity, pendingMessage, pendingUpgrade);
			} else {
				pendingShow = true;
			}
		}

	}

	/**
	 * The positive button hands cb to ExitDialogListener; the negative button uses
	 * DismissDialogListener.
	 */
	private static void showConfirmDialog(Context context, Callback cb) {
		new AlertDialog.Builder(context)
				.setTitle(Strings.confirmTitle)
				.setPositiveButton(context.getString(Strings.confirmYes),
						new ExitDialogListener(cb))
				.setNegativeButton(context.getString(Strings.confirmNo),
						new DismissDialogListener()).create().show();
	}

	private static int getVersionCode(Context context) {
		// Stays 1 when the package manager cannot find this package.
		int result = 1;
		String packageName = context.getPackageName();
		try {
			result = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return result;
	}
}
