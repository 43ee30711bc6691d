/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.solbelor.banneradproxy;

public final class BannerAdProxyHolder {

}
