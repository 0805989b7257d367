/*
 * Second callback form for filling in the action bar, called with the bar itself.
 */
package com.belrazo.binder.common.base;

import com.belrazo.binder.ui.widget.ActionBarView;

public interface ActionBarCallback {
    void configure(ActionBarView actionBar);
}
