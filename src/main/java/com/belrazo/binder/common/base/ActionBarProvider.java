/*
 * Fragment side of the second setup form; MXStackActivity uses it only when the other form is
 * absent.
 */
package com.belrazo.binder.common.base;

/**
 * A fragment that configures the host's action bar.
 */
public interface ActionBarProvider {
    ActionBarCallback createActionBarCustomizer(boolean emptyView);
}
