/*
 * Builds a JSONObject from each method's arguments, sends its text through an HttpRpcClient under
 * a fixed service name, and for fetchAds turns the JSON reply into an AdResponse. Every failure,
 * from building or parsing JSON to URI, I/O and runtime errors in the client, leaves as
 * RpcException, so callers catch one type. The one instance and its config are built when the
 * class loads, so the base URL property has to be set before StatsClient is first touched.
 */
package com.solbelor.rpc.promotion;

import com.solbelor.rpc.RpcClient;
import com.solbelor.rpc.config.DefaultRpcConfig;
import com.solbelor.rpc.exception.RpcException;
import com.solbelor.rpc.promotion.model.AdEntry;
import com.solbelor.rpc.promotion.model.AdResponse;
import com.solbelor.rpc.promotion.model.MessageInfo;
import com.solbelor.rpc.promotion.model.UpgradeInfo;
import com.solbelor.http.HttpRpcClient;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that fetches ads and notices and sends reports through the "fetchAds",
 * "reportFirstRun" and "report" RPC services.
 */
public final class StatsClient {

	/**
	 * Built when the class loads, using the default configuration.
	 */
	public static StatsClient instance = new StatsClient(new DefaultRpcConfig());

	private RpcClient rpcClient;

	private StatsClient(final DefaultRpcConfig config) {
		rpcClient = new HttpRpcClient(config);
	}

	/**
	 * fetch ads, upgrade and message from server
	 * 
	 * @return ads (never null), upgrade and message (null when absent)
	 */
	public final AdResponse fetchAds(final String deviceId, final String language,
			final String country, final int apiLevel, final String packageName)
			throws RpcException {
		AdResponse ret = new AdResponse();
		try {
			JSONObject arg = new JSONObject();
			arg.put("deviceId", deviceId);
			arg.put("language", language);
			arg.put("country", country);
			arg.put("apiLevel", apiLevel);
			arg.put("packageName", packageName);
			// The reply must be a JSON object; any other text throws JSONException, reported as
			// RpcException.
			JSONObject jValue = new JSONObject(call("fetchAds", arg));

			// Set before reading, so ads is never null: a reply without "ads" gives an empty list.
			ret.ads = new LinkedList();
			JSONArray jArry = jValue.optJSONArray("ads");
			// optJSONArray yields null when "ads" is missing or not an array; the null test in the
			// condition then skips the loop.
			for (int i = 0; jArry != null && i < jArry.length(); i++) {
				JSONObject item = jArry.getJSONObject(i);
				AdEntry entry = new AdEntry();
				// optString returns an empty string for a missing key, so every AdEntry field is
				// non-null.
				entry.adId = item.optString("adId");
				entry.packageName = item.optString("packageName");
				entry.title = item.optString("title");
				entry.description = item.optString("description");
				entry.imageUrl = item.optString("imageUrl");
				entry.link = item.optString("link");
				entry.fallbackLink = item.optString("fallbackLink");
				ret.ads.add(entry);
			}

			JSONObject jUpgrade = jValue.optJSONObject("upgrade");
			if (jUpgrade != null) {
				ret.upgrade = new UpgradeInfo();
				// getInt throws when version is missing or not a number, and that fails the whole
				// fetch, ads included, not only the upgrade.
				ret.upgrade.version = jUpgrade.getInt("version");
				// An absent forceUpgrade reads as false.
				ret.upgrade.forceUpgrade = jUpgrade.optBoolean("forceUpgrade");
				ret.upgrade.title = jUpgrade.optString("title");
				ret.upgrade.description = jUpgrade.optString("description");
				ret.upgrade.marketLink = jUpgrade.optString("marketLink");
				ret.upgrade.httpLink = jUpgrade.optString("httpLink");
				ret.upgrade.downloadPackage = jUpgrade.optString("downloadPackage");
				ret.upgrade.ownerPackage = jUpgrade.optString("ownerPackage");
			}

			JSONObject jMessage = jValue.optJSONObject("message");
			if (jMessage != null) {
				ret.message = new MessageInfo();
				// Same rule as the upgrade: a message without version makes fetchAds throw.
				ret.message.version = jMessage.getInt("version");
				ret.message.title = jMessage.optString("title");
				ret.message.description = jMessage.optString("description");
				ret.message.httpLink = jMessage.optString("httpLink");
				ret.message.downloadPackage = jMessage.optString("downloadPackage");
				ret.message.ownerPackage = jMessage.optString("ownerPackage");
			}
			return ret;
		} catch (JSONException e) {
			throw new RpcException(e);
		}
	}

	public final void reportFirstRun(final String packageName, final String deviceId,
			final String language, final String country) throws RpcException {
		try {
			JSONObject arg = new JSONObject();
			arg.put("packageName", packageName);
			arg.put("deviceId", deviceId);
			arg.put("language", language);
			arg.put("country", country);
			// The reply text is ignored; only whether the call throws matters.
			call("reportFirstRun", arg);
		} catch (JSONException e) {
			throw new RpcException(e);
		}
	}

	/**
	 * type 0 is a banner click, 1 a click in the ad list.
	 */
	public final void report(final String packageName, final String deviceId,
			final String adId, final int type, final String language, final String country)
			throws RpcException {
		try {
			JSONObject arg = new JSONObject();
			arg.put("packageName", packageName);
			arg.put("deviceId", deviceId);
			arg.put("adId", adId);
			arg.put("type", type);
			arg.put("language", language);
			arg.put("country", country);
			call("report", arg);
		} catch (JSONException e) {
			throw new RpcException(e);
		}
	}

	/**
	 * Every client failure passes through here, so the public methods only add JSONException
	 * handling of their own.
	 */
	private String call(final String service, final JSONObject arg) throws RpcException {
		try {
			// call() rethrows these checked exceptions undeclared; the
			// unreachable throws let the catch clauses below compile
			if (false) {
				throw (URISyntaxException) null;
			}
			if (false) {
				throw (IOException) null;
			}
			return rpcClient.call(service, arg.toString());
		} catch (URISyntaxException e) {
			throw new RpcException(e);
		} catch (IOException e) {
			throw new RpcException(e);
		} catch (RuntimeException e) {
			// e.g. no base URL set: the client then has no target host
			throw new RpcException(e);
		}
	}
}
