/*
 * Background worker started by AdManager.init. It fetches ads and notices through StatsClient,
 * drops ads for installed apps, and loads the shared bitmaps. On the first run it also sends a
 * report. It then keeps at most one fetched notice, chosen by version, and sets AdManager.ready.
 * All results go into AdManager's static fields; when pendingShow was set earlier, the surviving
 * notice is written to preferences so the next init shows it as a saved notice.
 */
package com.solbelor.banneradproxy.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.solbelor.rpc.promotion.StatsClient;
import com.solbelor.rpc.promotion.model.AdEntry;
import com.solbelor.rpc.promotion.model.AdResponse;
import com.solbelor.rpc.promotion.model.MessageInfo;
import com.solbelor.rpc.promotion.model.UpgradeInfo;
import com.solbelor.rpc.exception.RpcException;

import java.util.Locale;

final class InitThread extends Thread {

	private final Context context;

	InitThread(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		try {

			String device_id = DeviceIdHelper.getDeviceId(context);
			String language = Locale.getDefault().getDisplayLanguage();
			String country = Locale.getDefault().getCountry();
			int apiLevel = Build.VERSION.SDK_INT;
			String packageName = context.getPackageName();

			AdResponse response = 
				StatsClient.instance.fetchAds(device_id, language,
						country, apiLevel, packageName);
			
			// Can become null when the response carries no ads; showWithCallback then falls back
			// to the confirm dialog.
			AdManager.adItems = response.ads;

			// Fetched notices are ignored while a saved notice exists, so the saved one wins.
			if (!(AdManager.hasLocalUpgrade || AdManager.hasLocalMessage)) {
				AdManager.pendingUpgrade = response.upgrade;
				AdManager.pendingMessage = response.message;
			}

			// drop ads for apps that are already installed
			if (AdManager.adItems != null) {
				// Walking backwards keeps remove(i) from shifting entries not yet checked.
				// Example: with 3 entries, index 2 is removed before index 1 is tested.
				for(int i = AdManager.adItems.size() - 1;i >= 0; i--)
				{
					try {
						// The lookup succeeds only for an installed package; NameNotFoundException
						// means it is not installed and the ad stays.
						PackageInfo pkginfo = context.getPackageManager().getPackageInfo(
								((AdEntry) AdManager.adItems.get(i)).packageName, 0);
						if(pkginfo != null)
							AdManager.adItems.remove(i);						
						
					} catch (PackageManager.NameNotFoundException nnfe) {
						
					} catch(Exception e) {
						
					}
				}
				
			}

		} catch (RpcException rpce) {
			// A failed fetch is only logged; the steps below still run, so ready still becomes
			// true.
			rpce.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Defaults to true, so a fresh install counts as a first run.
		boolean firstRun =  Prefs.getBoolean(context,"banner_ad_first_run",true);
		try {
			BitmapCache.loadBitmaps(context);

		} catch (OutOfMemoryError oome) {
			oome.printStackTrace();
			BitmapCache.recycleAll();
		}  catch (Exception e) {
			BitmapCache.recycleAll();
		}
		if (firstRun) {
			try {
				// On the first run a fetched upgrade is marked as seen and dropped, so no upgrade
				// notice appears then.
				if (AdManager.pendingUpgrade != null) {
					AdManager.upgradeVersion = (AdManager.pendingUpgrade).version;
					AdManager.pendingUpgrade = null;
				}

				String language = Locale.getDefault().getDisplayLanguage();
				String country = Locale.getDefault().getCountry();

				StatsClient.instance.reportFirstRun(context.getPackageName(),
						DeviceIdHelper.getDeviceId(context), language, country);
				// The flag is cleared only after the report call returns, so a run whose report
				// throws RpcException stays a first run for the next start.
				Prefs.putBoolean(context,"banner_ad_first_run", false);

			} catch (RpcException rpce) {
				rpce.printStackTrace();
			}
		}

		// A newer upgrade wins: the layout bitmaps are loaded and the message is dropped, leaving
		// one pending notice. Example: upgradeVersion 3 with a fetched version 4 keeps the upgrade
		// and discards the message.
		if (AdManager.pendingUpgrade != null) {
			if (AdManager.pendingUpgrade.version > AdManager.upgradeVersion) {
				BitmapCache.loadLayoutBitmaps(context);

				AdManager.pendingMessage = null;
			} else {
				AdManager.pendingUpgrade = null;
			}
		}

		if (AdManager.pendingMessage != null) {
			// A message survives only when newer than the persisted messageVersion.
			if (AdManager.pendingMessage.version > AdManager.messageVersion) {
				BitmapCache.loadLayoutBitmaps(context);
			} else {
				AdManager.pendingMessage = null;
			}
		}

		// Set only after the pending fields are final, so showPending reads the chosen notice.
		AdManager.ready = true;
		
		// a notice was requested before loading finished: keep it for the next start
		if(AdManager.pendingShow){
			if (AdManager.pendingUpgrade != null) {
				UpgradeInfo upgrade = AdManager.pendingUpgrade;
				System.err.println("[UPGRD Local]:SAVE");
				// These keys must match the ones AdManager.init reads back.
				Prefs.putString(context, "local_upgrd_decs", upgrade.description);
				Prefs.putString(context, "local_upgrd_download_pn", upgrade.downloadPackage);
				Prefs.putString(context, "local_upgrd_httplink", upgrade.httpLink);
				Prefs.putBoolean(context, "local_upgrd_forceupgrd", upgrade.forceUpgrade);
				Prefs.putString(context, "local_upgrd_marketlink", upgrade.marketLink);
				Prefs.putString(context, "local_upgrd_owner_pn", upgrade.ownerPackage);
				Prefs.putString(context, "local_upgrd_title", upgrade.title);
				Prefs.putInt(context, "local_upgrd_upversion", upgrade.version);
				Prefs.putBoolean(context, "local_has_upgrd", true);
			}
			if (AdManager.pendingMessage != null) {
				MessageInfo message = AdManager.pendingMessage;
				System.err.println("[MSG Local]:SAVE");
				Prefs.putString(context, "local_msg_desc", message.description);
				Prefs.putString(context, "local_msh_download_pn", message.downloadPackage);
				Prefs.putString(context, "local_msg_httplink", message.httpLink);
				Prefs.putString(context, "local_msg_owner_pn", message.ownerPackage);
				Prefs.putString(context, "local_msg_title", message.title);
				Prefs.putInt(context, "local_msg_msgversion", message.version);
				Prefs.putBoolean(context, "local_has_msg", true);
			}
		}
	}
}
