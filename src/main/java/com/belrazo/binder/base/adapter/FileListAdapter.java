/*
 * Renders one folder's entries as checkable rows. It reuses recycled rows and takes each row's
 * text from getItemText, which subclasses override. SelectableAdapter holds the items and their
 * count.
 */
package com.belrazo.binder.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.ui.common.SelectableAdapter;

/**
 * One level of a file picker: the entries of a folder, titled with its name, as rows of a
 * multiple-choice list.
 */
public class FileListAdapter<T> extends SelectableAdapter<T> {
    private final Context context;
    private final String title;
    private T parentItem;

    public FileListAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setParentItem(T parentItem) {
        this.parentItem = parentItem;
    }

    /**
     * The text of an entry's row.
     */
    protected String getItemText(T item) {
        // A null item shows as the text "null".
        return String.valueOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflated only when no recycled row is offered. The framework layout's root is a
            // CheckedTextView, which is why the cast below holds.
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        ((TextView) row).setText(getItemText(getItem(position)));
        return row;
    }
}
