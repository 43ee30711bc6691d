/*
 * StatsClient's transport: service name and JSON text in, raw reply out.
 */
package com.solbelor.rpc;

/**
 * Sends one request message to a named service and returns the reply text.
 */
public interface RpcClient {
	public String call(String service, String message);
}
