/*
 * Hosts a single fragment chosen by class name in the launch intent. onCreate inflates the layout,
 * keeps the ActionBarView and registers a lifecycle callback. Only on a fresh start does it add
 * the fragment. Each time a directly hosted fragment's view is created, setUpActionBar lets that
 * fragment configure the bar and wires the bar's two buttons to it.
 */
package com.belrazo.binder.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belrazo.binder.ui.app.AppStrings;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.mepsdk.R;

/**
 * The SDK's screen host: its ActionBarView over the fragment that the intent names, created with
 * the arguments the intent carries. Once the fragment's view exists, the fragment sets up the
 * action bar, and the bar's button clicks go to the fragment when it listens for clicks.
 */
public class MXStackActivity extends AppCompatActivity {
    /**
     * Fully qualified class name of the fragment to show. Fragment.instantiate needs it to name a
     * public Fragment subclass with a public no-argument constructor.
     */
    public static final String EXTRA_FRAGMENT_CLASS = "fragment_class";
    /**
     * Bundle handed to the fragment as its arguments; when the extra is absent, the fragment gets
     * null arguments.
     */
    public static final String EXTRA_FRAGMENT_ARGUMENTS = "fragment_arguments";

    private ActionBarView actionBarView;

    public ActionBarView getActionBarView() {
        return actionBarView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any fragment is created, so fragments can use AppStrings from their first
        // callbacks. Using the application context keeps no activity alive in the static field.
        AppStrings.setContext(getApplicationContext());
        setContentView(R.layout.activity_mx_stack);
        actionBarView = (ActionBarView) findViewById(R.id.action_bar);
        // Registered before the fragment is added, so its first view creation is seen. The false
        // flag limits the callback to this manager's fragments, not their child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState) {
                setUpActionBar(fragment);
            }
        }, false);
        // After a recreation the FragmentManager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS),
                    getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    private void setUpActionBar(Fragment fragment) {
        // A fragment implementing both provider interfaces is set up only through this first one;
        // both forms get false as their flag.
        if (fragment instanceof com.belrazo.binder.base.fragment.ActionBarProvider) {
            ((com.belrazo.binder.base.fragment.ActionBarProvider) fragment).createActionBarCallback(false)
                    .onCreateActionBar(actionBarView);
        } else if (fragment instanceof com.belrazo.binder.common.base.ActionBarProvider) {
            ((com.belrazo.binder.common.base.ActionBarProvider) fragment).createActionBarCustomizer(false)
                    .configure(actionBarView);
        }
        // Runs after the provider setup, for any fragment that listens for clicks. It sets the
        // listener on the same two buttons, so a later fragment replaces an earlier one's
        // listener.
        if (fragment instanceof View.OnClickListener) {
            View.OnClickListener listener = (View.OnClickListener) fragment;
            actionBarView.findViewById(R.id.btn_left_text).setOnClickListener(listener);
            actionBarView.findViewById(R.id.btn_right_text).setOnClickListener(listener);
        }
    }
}
