/*
 * Builds the intent that makes MXStackActivity host PageViewFragment for one binder file, then
 * drives the activity through Robolectric until its views exist. PingUserAlertsManagerTest and
 * PageViewFragmentTest reuse startPageView to get a live activity. The file has to be added
 * through CoreFactory first, because the value object handed to the fragment is given only the
 * binder id and the item id that addFile returns.
 */
package com.belrazo.binder.example;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.pageview.PageViewFragment;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.core.CoreFactory;
import com.belrazo.mepsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start, with Robolectric as the host: puts a file with two pages on the stand-in
 * server, starts MXStackActivity with PageViewFragment for it, and prints the action bar's title
 * and the pages shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PageViewExample {

    /** Puts the file on the server and starts the page view of it, as a host app would. */
    public static MXStackActivity startPageView(String binderId, String fileName, String... pageNames) {
        // Each name becomes one page, in the order given; with no names the file is added with an
        // empty page list.
        List<BinderPage> pages = new ArrayList<>();
        for (String pageName : pageNames) {
            pages.add(new BinderPage(pageName));
        }
        BinderFileVO vo = new BinderFileVO();
        vo.setObjectId(binderId);
        vo.setItemId(CoreFactory.getInstance().addFile(binderId, fileName, pages));
        Bundle arguments = new Bundle();
        // Parcels.wrap turns the value object into a Parcelable so that it fits in a Bundle, and
        // the fragment can only find it under this same "vo" key.
        arguments.putParcelable("vo", Parcels.wrap(vo));
        // The two extras name the fragment class for MXStackActivity and carry its arguments, with
        // the Bundle nested as an extra of its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MXStackActivity.class)
                .putExtra(MXStackActivity.EXTRA_FRAGMENT_CLASS, PageViewFragment.class.getName())
                .putExtra(MXStackActivity.EXTRA_FRAGMENT_ARGUMENTS, arguments);
        // setup() runs the activity through create, start, post-create, resume and visible, so the
        // fragment's views are laid out and findViewById works on the activity returned.
        return Robolectric.buildActivity(MXStackActivity.class, intent).setup().get();
    }

    @Test
    public void run() {
        MXStackActivity activity = startPageView("example-binder", "Lease.pdf", "Page 1", "Page 2");
        // The casts assume that the title view and every child of the pages container are
        // TextViews; any other child type would throw ClassCastException.
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        ViewGroup pages = (ViewGroup) activity.findViewById(R.id.multi_pages_container);
        for (int i = 0; i < pages.getChildCount(); i++) {
            System.out.println("Page: " + ((TextView) pages.getChildAt(i)).getText());
        }
    }
}
