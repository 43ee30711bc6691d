/*
 * Holder filled by fetchAds; each field is the item's value for the same key, or empty.
 */
package com.solbelor.rpc.promotion.model;

/**
 * One ad of the exit dialog, as the server sends it.
 */
public final class AdEntry {
	public String adId;
	public String packageName;
	public String title;
	public String description;
	public String imageUrl;
	public String link;
	public String fallbackLink;
}
