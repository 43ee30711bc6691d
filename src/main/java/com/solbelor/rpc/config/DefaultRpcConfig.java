/*
 * Supplies fixed UTF-8 and JSON settings and a base URL read once from a system property.
 */
package com.solbelor.rpc.config;

/**
 * The base URL comes from the system property "solbelor.rpc.baseUrl" (it must end with "/"),
 * read when the config is built. Without it there is no server and every call fails.
 */
public final class DefaultRpcConfig implements RpcConfig {

	public static final String BASE_URL_PROPERTY = "solbelor.rpc.baseUrl";

	private String baseUrl;

	public DefaultRpcConfig() {
		// Read only here: a property set after construction is not seen, and StatsClient.instance
		// builds its config at class load.
		baseUrl = System.getProperty(BASE_URL_PROPERTY);
	}

	@Override
	public final String getCharset() {
		return "UTF-8";
	}

	@Override
	public final String getBaseUrl() {
		return baseUrl;
	}

	@Override
	public final String getContentType() {
		return "application/json";
	}
}
