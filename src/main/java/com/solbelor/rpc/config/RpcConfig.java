/*
 * Lets the HTTP client's text encoding, target URL and content type come from outside.
 */
package com.solbelor.rpc.config;

/**
 * Settings of an RpcClient: the service name is appended to the base URL as is.
 */
public interface RpcConfig {
	public String getCharset();

	public String getBaseUrl();

	public String getContentType();
}
