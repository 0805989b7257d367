/*
 * Backing list for adapters of checkable rows. Items are appended or cleared, and each change
 * notifies the list so it redraws.
 */
package com.belrazo.binder.ui.common;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a list whose rows can be checked.
 */
public abstract class SelectableAdapter<T> extends BaseAdapter {
    private final List<T> items = new ArrayList<>();

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        // Appends rather than replaces, so showing a different set needs clearItems before this.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are cleared and re-added.
        return position;
    }
}
