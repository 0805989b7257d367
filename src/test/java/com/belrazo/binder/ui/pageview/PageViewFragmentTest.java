/*
 * Checks what PageViewFragment shows for a file added through PageViewExample, and that each way
 * out finishes the activity. The event test registers the test instance on EventBus's default bus
 * to catch what the fragment posts. Every file goes into the one binder "pages-binder", so each
 * open adds another file to it.
 */
package com.belrazo.binder.ui.pageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.common.event.EntityEvent;
import com.belrazo.binder.example.PageViewExample;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.mepsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageViewFragmentTest {
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<EntityEvent> events = new ArrayList<>();

    private static MXStackActivity open(String fileName, String... pageNames) {
        return PageViewExample.startPageView("pages-binder", fileName, pageNames);
    }

    private static List<String> shownPages(MXStackActivity activity) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.multi_pages_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            names.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void showsTheFilesNameAndPagesAndEachCloseClickFinishes() {
        MXStackActivity activity = open("Lease.pdf", "Page 1", "Page 2");
        assertEquals("Lease.pdf", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Close", ((TextView) activity.findViewById(R.id.btn_right_text)).getText().toString());
        assertEquals(Arrays.asList("Page 1", "Page 2"), shownPages(activity));
        // The right title-bar button, btn_close and a page row each finish the activity, and each
        // check needs a fresh activity because the previous one is already finishing.
        activity.findViewById(R.id.btn_right_text).performClick();
        assertTrue(activity.isFinishing());

        activity = open("Deed.pdf", "One", "Two", "Three");
        assertEquals(Arrays.asList("One", "Two", "Three"), shownPages(activity));
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());

        activity = open("Will.pdf", "Only");
        ((ViewGroup) activity.findViewById(R.id.multi_pages_container)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Subscribe
    public void onEvent(EntityEvent event) {
        events.add(event);
    }

    @Test
    public void postPageEventDeliversThePageAndCloses() {
        MXStackActivity activity = open("Lease.pdf", "Page 1");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        BinderPage page = new BinderPage("Page 1");
        // Registered only around the post and unregistered in finally, so the default bus keeps no
        // reference to this test even if postPageEvent throws.
        EventBus.getDefault().register(this);
        try {
            ((PageView) fragment).postPageEvent(page);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // EventBus's default POSTING thread mode delivers during post on the calling thread, so
        // the event is already in the list by now.
        assertEquals(1, events.size());
        assertSame(page, events.get(0).getEntity());
        assertEquals(169, events.get(0).getType());
        assertTrue(activity.isFinishing());
    }
}
