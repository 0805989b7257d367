/*
 * Rebuilds its children from the page list on every setListItems call.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.model.entity.BinderPage;

import java.util.List;

/**
 * Shows a preview of each page of a file, one under another. A click on a preview goes to the
 * preview click listener, with the page as the view's tag.
 */
public class MultiPagesContainer extends LinearLayout {
    private OnClickListener previewClickListener;

    public MultiPagesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreviewClickListener(OnClickListener listener) {
        this.previewClickListener = listener;
    }

    public void setListItems(List<BinderPage> pages) {
        // Old previews are dropped first, so repeated calls replace the list rather than grow it.
        removeAllViews();
        for (BinderPage page : pages) {
            TextView preview = new TextView(getContext());
            preview.setText(page.getName());
            // The tag is how the click listener learns which page was tapped.
            preview.setTag(page);
            // The listener is read now, so it must be set before setListItems; a later
            // setOnPreviewClickListener doesn't reach previews already made.
            preview.setOnClickListener(previewClickListener);
            addView(preview);
        }
    }
}
