/*
 * Callback that fills in the SDK action bar for a fragment.
 */
package com.belrazo.binder.base.fragment;

import com.belrazo.binder.ui.widget.ActionBarView;

public interface ActionBarCallback {
    void onCreateActionBar(ActionBarView actionBarView);
}
