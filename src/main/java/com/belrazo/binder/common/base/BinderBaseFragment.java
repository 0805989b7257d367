/*
 * Plain support fragment base with a field that can hold the inflated root view.
 */
package com.belrazo.binder.common.base;

import android.support.v4.app.Fragment;
import android.view.View;

public class BinderBaseFragment extends Fragment {
    protected View mRootView;
}
