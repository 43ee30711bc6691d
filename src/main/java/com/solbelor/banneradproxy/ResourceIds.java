/*
 * Gives the library's code named constants for view ids from the app's generated R class, grouped
 * under the layout that uses them; renaming or removing an id in a layout breaks the build here
 * rather than at run time.
 */
package com.solbelor.banneradproxy;

import game.ablazedream.kapow.R;

/**
 * View ids of this library's layouts.
 * 
 */
public final class ResourceIds {

	// activityLayout
	public static final int marketButton = R.id.marketButton;
	public static final int adImage = R.id.adImage;
	public static final int facebookButton = R.id.facebookButton;
	public static final int twitterButton = R.id.twitterButton;

	// dialogLayout
	public static final int backgroundLayout = R.id.backgroundLayout;
	/**
	 * R holds one field per id name, so contentLayout has the same value in dialogLayout and
	 * bannerLayout.
	 */
	public static final int contentLayout = R.id.contentLayout;
	public static final int listView = R.id.listView;
	public static final int progressBar = R.id.progressBar;
	public static final int moreButton = R.id.moreButton;
	public static final int exitButton = R.id.exitButton;
	public static final int cancelButton = R.id.cancelButton;

	// listItemLayout
	public static final int itemLayout = R.id.itemLayout;
	public static final int itemImage = R.id.itemImage;
	public static final int itemTitle = R.id.itemTitle;
	public static final int itemDescription = R.id.itemDescription;
	public static final int itemButton = R.id.itemButton;

	// bannerLayout (contentLayout above too)
	public static final int dialogTitle = R.id.dialogTitle;
	public static final int messageTitle = R.id.messageTitle;
	public static final int messageDescription = R.id.messageDescription;
	public static final int actionButton = R.id.actionButton;
	public static final int secondaryButton = R.id.secondaryButton;
}
