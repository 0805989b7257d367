/*
 * Fragment side of action bar setup; MXStackActivity checks for this form first and passes false
 * as the flag.
 */
package com.belrazo.binder.base.fragment;

/**
 * A fragment that sets up the host's action bar once its view exists.
 */
public interface ActionBarProvider {
    ActionBarCallback createActionBarCallback(boolean isFragmentOverlaid);
}
