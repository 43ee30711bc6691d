/*
 * Notice parsed from "message"; version is required, missing strings become empty.
 */
package com.solbelor.rpc.promotion.model;

public final class MessageInfo {
	public int version;
	public String title;
	public String description;
	public String httpLink;
	public String downloadPackage;
	public String ownerPackage;
}
