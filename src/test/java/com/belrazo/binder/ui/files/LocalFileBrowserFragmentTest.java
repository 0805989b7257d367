/*
 * Drives LocalFileBrowserFragment inside MXStackActivity over files created under Robolectric's
 * external storage directory. The fragment lists a folder, opens subfolders and goes back, lets a
 * supported file under the size limit be checked, and finishes the activity with the checked paths
 * or with a cancel. The helpers read the list adapter's items as File objects and press rows and
 * title-bar buttons as a user would. Each test creates its files before opening the activity, and
 * it reopens the activity to see a changed root.
 */
package com.belrazo.binder.ui.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.mepsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalFileBrowserFragmentTest {
    private final File root = Environment.getExternalStorageDirectory();

    /**
     * setLength gives the file its size without writing its content, so a file just over
     * MAX_FILE_SIZE is cheap to make, and mkdirs first creates any missing folder such as docs.
     */
    private File createFile(String path, long length) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile content = new RandomAccessFile(file, "rw")) {
            content.setLength(length);
        }
        return file;
    }

    /**
     * No arguments Bundle is given, and the tests expect the browser to start at root.
     */
    private static MXStackActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MXStackActivity.class)
                .putExtra(MXStackActivity.EXTRA_FRAGMENT_CLASS, LocalFileBrowserFragment.class.getName());
        return Robolectric.buildActivity(MXStackActivity.class, intent).setup().get();
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private static List<String> entries(Activity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++) {
            // The adapter's items are File objects, and the helpers compare only their bare names.
            names.add(((File) list(activity).getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Clicks the row of the named entry and returns its position. */
    private static int click(Activity activity, String name) {
        // indexOf gives -1 for a name that is not listed, and the click then passes on position
        // -1.
        int position = entries(activity).indexOf(name);
        // performItemClick, with a null view and the position as the id, fires the list's item
        // click listener and, when a choice mode is set, toggles that row's checked state.
        list(activity).performItemClick(null, position, position);
        return position;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        // A view that is INVISIBLE or GONE both count as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensFoldersGoesBackAndImportsTheCheckedFile() throws IOException {
        File pdf = createFile("a.pdf", 10);
        // One byte over the limit: it is listed like any other file but refused when clicked.
        createFile("big.pdf", LocalFileBrowserFragment.MAX_FILE_SIZE + 1);
        createFile("tool.exe", 10);
        createFile("docs/b.png", 10);
        MXStackActivity activity = open();
        assertEquals(root.getName(), text(activity, R.id.tv_title));
        // Entries are expected in name order, with the docs folder among the files and the refused
        // files still listed.
        assertEquals(Arrays.asList("a.pdf", "big.pdf", "docs", "tool.exe"), entries(activity));
        // At a root that has entries, there is no left button.
        assertFalse(shown(activity, R.id.btn_left_text));

        click(activity, "docs");
        assertEquals("docs", text(activity, R.id.tv_title));
        assertEquals(Collections.singletonList("b.png"), entries(activity));
        // Inside a subfolder the title is the folder's name and the left button reads Back.
        assertEquals("Back", text(activity, R.id.btn_left_text));

        activity.findViewById(R.id.btn_left_text).performClick();
        assertEquals(root.getName(), text(activity, R.id.tv_title));
        assertEquals(4, entries(activity).size());

        click(activity, "a.pdf");
        // Checking a supported file turns the right button from Cancel into Import.
        assertEquals("Import", text(activity, R.id.btn_right_text));
        activity.findViewById(R.id.btn_right_text).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the absolute paths as a string ArrayList under EXTRA_FILE_PATHS.
        assertEquals(Collections.singletonList(pdf.getAbsolutePath()), shadowOf(activity).getResultIntent()
                .getStringArrayListExtra(LocalFileBrowserFragment.EXTRA_FILE_PATHS));
    }

    @Test
    public void refusesAnUnsupportedFormatOrAFileOverTheLimitAndCancels() throws IOException {
        createFile("big.pdf", LocalFileBrowserFragment.MAX_FILE_SIZE + 1);
        createFile("tool.exe", 10);
        MXStackActivity activity = open();

        int position = click(activity, "tool.exe");
        // An unsupported format is refused with a dialog, and the clicked row stays unchecked.
        assertEquals("This file format is not currently supported.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(list(activity).isItemChecked(position));

        position = click(activity, "big.pdf");
        // The size check gives a message of its own and likewise leaves the row unchecked.
        assertEquals("You have exceeded the limit on file size.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(list(activity).isItemChecked(position));
        // With nothing checked, the right button still reads Cancel, and pressing it cancels.
        assertEquals("Cancel", text(activity, R.id.btn_right_text));

        activity.findViewById(R.id.btn_right_text).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void offersSignOutOnlyForAnEmptyRoot() throws IOException {
        createFile("a.pdf", 10);
        new File(root, "empty").mkdirs();
        MXStackActivity activity = open();
        // An empty subfolder still gets Back, not Sign Out.
        click(activity, "empty");
        assertEquals("Back", text(activity, R.id.btn_left_text));
        activity.findViewById(R.id.btn_left_text).performClick();
        assertFalse(shown(activity, R.id.btn_left_text));

        // Deleting the root's only entries leaves it empty, and the folder can be deleted because
        // it holds nothing; the activity is reopened to list the changed root.
        new File(root, "a.pdf").delete();
        new File(root, "empty").delete();
        activity = open();
        // Only an empty root offers Sign Out, and pressing it finishes the activity.
        assertEquals("Sign Out", text(activity, R.id.btn_left_text));
        activity.findViewById(R.id.btn_left_text).performClick();
        assertTrue(activity.isFinishing());
    }
}
