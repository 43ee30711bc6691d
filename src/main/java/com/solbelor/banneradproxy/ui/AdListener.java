/*
 * Empty interface that declares no methods, so implementing it adds no behavior.
 */
package com.solbelor.banneradproxy.ui;

public interface AdListener {
}
