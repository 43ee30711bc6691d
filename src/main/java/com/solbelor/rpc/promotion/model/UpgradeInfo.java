/*
 * Upgrade offer parsed from "upgrade"; version is required, forceUpgrade defaults to false,
 * missing strings become empty.
 */
package com.solbelor.rpc.promotion.model;

public final class UpgradeInfo {
	public int version;
	public boolean forceUpgrade;
	public String title;
	public String description;
	public String marketLink;
	public String httpLink;
	public String downloadPackage;
	public String ownerPackage;
}
