/*
 * Stand-in for the phone's in-app billing service (the store app, not available here).
 * It answers unpaid: purchase() charges nothing and grants no coins. Only a test's own call to
 * setPaid(true) makes it answer paid, granting the pack's coins.
 */
package com.android.vending.billing;

public final class BillingService {

	private static final int[] PACK_COINS = { 1000, 3000, 6000, 12000 };

	private static boolean paid = false;

	public static void setPaid(boolean p) {
		paid = p;
	}

	/**
	 * Buys coin pack 1..4; returns the coins granted, 0 when the payment is refused.
	 */
	public static int purchase(int pack) {
		if (!paid || pack < 1 || pack > PACK_COINS.length) {
			return 0;
		}
		return PACK_COINS[pack - 1];
	}

	public static void unbind() {
	}
}
