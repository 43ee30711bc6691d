package com.solbelor.ads.model;

import java.util.List;

/**
 * Filled by AdService.fetchAds; fields other than version are set only when version is nonzero.
 */
public final class AdInfo {

	/**
	 * 0 means no ads info, other means have ads
	 */
	public int version;
	public int numberOfImages;
	public int fps;
	/**
	 * Holds String image links.
	 */
	public List imageLinks;
	public String marketLink;

}
