/*
 * List fragment base that exposes its host as a FragmentActivity; getHostActivity returns null
 * while the fragment is detached.
 */
package com.belrazo.binder.base.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;

public class MXFragment extends ListFragment {
    protected View rootView;

    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
