/*
 * One checked exception that StatsClient callers catch, whatever the underlying failure.
 */
package com.solbelor.rpc.exception;

/**
 * Wraps whatever made a remote call fail: network, status or reply format.
 */
public final class RpcException extends Exception {

	private static final long serialVersionUID = 1L;

	public RpcException(final Throwable cause) {
		super(cause);
	}
}
