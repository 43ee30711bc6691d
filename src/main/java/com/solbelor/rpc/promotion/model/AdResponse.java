/*
 * Result holder; fetchAds always sets ads, empty when the reply has none.
 */
package com.solbelor.rpc.promotion.model;

import java.util.List;

/**
 * Filled by StatsClient.fetchAds; upgrade and message stay null when the server sends none.
 */
public final class AdResponse {
	/**
	 * Holds AdEntry items.
	 */
	public List ads;
	public UpgradeInfo upgrade;
	public MessageInfo message;
}
