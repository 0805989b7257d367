/*
 * Receives a tapped page and whether it was opened for signatures.
 */
package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderPage;

public interface FileActionListener {
    void onPageItemClicked(BinderPage entityItem, boolean signatures);
}
