/*
 * Single-method hook that showWithCallback passes to the chosen dialog.
 */
package com.solbelor.banneradproxy.ui;

public interface Callback {
    public void call();
}
