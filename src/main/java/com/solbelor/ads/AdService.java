/*
 * Singleton client that asks the ad server for banner data over RPC and maps the JSON reply into
 * an AdInfo. The shared instance is built when the class is initialized, using a DefaultRpcConfig,
 * and its constructor creates the HttpRpcClient that fetchAds sends through. Any transport or
 * parsing failure reaches callers as an RpcException.
 */
package com.solbelor.ads;

import com.solbelor.rpc.RpcClient;
import com.solbelor.ads.model.AdInfo;
import com.solbelor.rpc.config.DefaultRpcConfig;
import com.solbelor.rpc.exception.RpcException;
import com.solbelor.http.HttpRpcClient;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdService {

	public static AdService instance = new AdService(new DefaultRpcConfig());

	private DefaultRpcConfig channelConfig;
	private RpcClient rpcClient;

	private AdService(final DefaultRpcConfig config) {
		channelConfig = config;

		try {
			// unreachable throw that lets the catch clause below compile
			if (false) {
				throw (URISyntaxException) null;
			}
			rpcClient = new HttpRpcClient(channelConfig);
		} catch (URISyntaxException e) {

			e.printStackTrace();
		}
	}

	/**
	 * fetch ads info from server
	 * 
	 * @param isPortrait
	 *            portrait or landscape
	 * @return ad info from server
	 */
	public final AdInfo fetchAds(final boolean isPortrait) throws RpcException {
		AdInfo ret = new AdInfo();
		try {
			// call() rethrows these checked exceptions undeclared; the
			// unreachable throws let the catch clauses below compile
			if (false) {
				throw (URISyntaxException) null;
			}
			if (false) {
				throw (IOException) null;
			}
			// The request body is a one-field JSON object, e.g. {"isPortrait":true}, posted to the
			// loadads service.
			JSONObject arg = new JSONObject();
			arg.put("isPortrait", isPortrait);
			String response = rpcClient.call("loadads", arg.toString());
			JSONObject jValue = new JSONObject(response);
			ret.version = jValue.getInt("version");
			// A version of 0 means no ads: only version is set, and the other fields keep their
			// defaults (0 or null).
			if (ret.version != 0) {
				ret.numberOfImages = jValue.getInt("numberofimages");
				ret.fps = jValue.getInt("fps");
				ret.marketLink = jValue.getString("marketlink");
				// Each array element must be an object with an imagelink string, and a missing key
				// throws JSONException, which is wrapped below. E.g.
				// [{"imagelink":"a"},{"imagelink":"b"}] gives the list [a, b], whatever
				// numberofimages says.
				ret.imageLinks = new LinkedList();
				JSONArray jArry = null;
				jArry = jValue.getJSONArray("imagelinks");
				for (int i = 0; i < jArry.length(); i++) {
					JSONObject item = jArry.getJSONObject(i);
					ret.imageLinks.add(item.getString("imagelink"));
				}
				return ret;
			} else {
				return ret;
			}
		} catch (URISyntaxException e) {
			throw new RpcException(e);
		} catch (IOException e) {
			throw new RpcException(e);
		} catch (JSONException e) {
			throw new RpcException(e);
		}
	}
}
