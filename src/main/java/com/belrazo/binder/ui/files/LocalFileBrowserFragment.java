/*
 * Plugs java.io.File into the generic file browser: the root is the external storage directory,
 * each opened folder lists its entries sorted by name, and rows show bare file names. The browser
 * asks this class whether an entry is a folder, a supported type and within the size limit. Import
 * turns the chosen files into absolute paths for the result, and sign out closes the host without
 * one.
 */
package com.belrazo.binder.ui.files;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.belrazo.binder.base.adapter.FileListAdapter;
import com.belrazo.binder.ui.common.FileBrowserFragment;
import com.belrazo.binder.ui.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Picks documents and images from the device's external storage. Import finishes the host with
 * RESULT_OK and the picked files' paths in EXTRA_FILE_PATHS.
 */
public class LocalFileBrowserFragment extends FileBrowserFragment<File> {
    public static final String EXTRA_FILE_PATHS = "file_paths";
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes. The check is strictly greater, so a file of exactly
     * that size is still allowed.
     */
    static final long MAX_FILE_SIZE = 100L * 1024 * 1024;
    /**
     * Lowercase extensions without the dot, matched after lowercasing the file's own extension.
     */
    private static final List<String> SUPPORTED_EXTENSIONS = Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf",
            "jpg", "jpeg", "png", "gif", "bmp");

    @Override
    protected FileListAdapter<File> createAdapter(String title) {
        return new FileListAdapter<File>(getContext(), title) {
            @Override
            protected String getItemText(File item) {
                return item.getName();
            }
        };
    }

    @Override
    protected void loadContent() {
        File root = Environment.getExternalStorageDirectory();
        // Set before openFolder and the listing, making the root the current folder.
        this.selectedItem = root;
        this.openFolder(root.getName());
        this.setSelectedItems(listEntries(root));
    }

    /**
     * The folder's entries sorted by name. A folder that can't be read lists nothing.
     */
    private static List<File> listEntries(File folder) {
        // listFiles returns null when the folder can't be read or isn't a directory; that becomes
        // an empty list.
        File[] files = folder.listFiles();
        List<File> entries = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(entries, new Comparator<File>() {
            @Override
            public int compare(File left, File right) {
                // Case-insensitive, so "b.pdf" sorts after "A.pdf"; folders and files are mixed in
                // one order.
                return left.getName().compareToIgnoreCase(right.getName());
            }
        });
        return entries;
    }

    @Override
    protected boolean isFolder(File item) {
        return item.isDirectory();
    }

    @Override
    protected boolean isSupportedFormat(File item) {
        String name = item.getName();
        int dot = name.lastIndexOf('.');
        // Example: "Scan.JPG" yields "jpg" and passes, ".png" has its dot at 0 and fails, and
        // "a.tar.gz" checks only "gz". Locale.US keeps the lowercasing independent of the device
        // language.
        return dot > 0 && SUPPORTED_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.US));
    }

    @Override
    protected boolean isFileTooLarge(File item) {
        // File.length is 0 for a file that doesn't exist, so such an entry never counts as too
        // large.
        return item.length() > MAX_FILE_SIZE;
    }

    @Override
    protected void onItemSelected(File item) {
        // Follows the same steps as loadContent for the root: title first, then the entries.
        this.openFolder(item.getName());
        this.setSelectedItems(listEntries(item));
    }

    @Override
    protected void updateViews() {
        if (this.actionBar != null) {
            // Passes true when there is no adapter yet or it has no rows.
            this.updateBackOrSignOut(this.adapter == null || this.adapter.isEmpty());
        }
    }

    @Override
    protected void onSignOut() {
        // Finishes without setting a result, so the caller gets the default canceled result.
        DialogUtils.finishActivity(this.getHostActivity());
    }

    @Override
    protected void onImport(List<File> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (File item : items) {
            // Absolute paths, so the receiver doesn't depend on this browser's current folder.
            paths.add(item.getAbsolutePath());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_FILE_PATHS, paths);
        DialogUtils.finishWithResult(this.getHostActivity(), Activity.RESULT_OK, data);
    }
}
