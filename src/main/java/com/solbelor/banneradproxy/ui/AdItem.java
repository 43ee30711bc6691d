/*
 * Pairs an ad entry with its image, which is null until downloaded.
 */
package com.solbelor.banneradproxy.ui;

import android.graphics.Bitmap;

import com.solbelor.rpc.promotion.model.AdEntry;

public final class AdItem {
	public AdEntry entry;
	public Bitmap bitmap;
}
