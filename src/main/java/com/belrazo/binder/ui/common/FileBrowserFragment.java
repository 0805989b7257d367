/*
 * An abstract list fragment for browsing a tree of folders and files, where subclasses supply the
 * adapters, the loading, and the file checks. Opening a folder pushes a new adapter onto a stack.
 * navigateBack pops it and restores the previous adapter and title, and finishes the host activity
 * once the stack runs out. The list is in multiple-choice mode: a tapped file stays checked only
 * if it passes the format and size checks. The action bar's right button switches between Cancel
 * and Import depending on whether anything is checked, and onClick reads the chosen action from
 * the tapped button's tag.
 */
package com.belrazo.binder.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrazo.binder.base.adapter.FileListAdapter;
import com.belrazo.binder.base.fragment.ActionBarCallback;
import com.belrazo.binder.base.fragment.ActionBarProvider;
import com.belrazo.binder.base.fragment.MXFragment;
import com.belrazo.binder.ui.util.DialogUtils;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.mepsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * T is the item type held by every adapter; subclasses decide which items are folders and which
 * files are acceptable.
 */
public abstract class FileBrowserFragment<T> extends MXFragment implements View.OnClickListener,
        ActionBarProvider{
    /**
     * Tags carried by the left action bar button and matched in onClick: BACK pops a folder,
     * SIGN_OUT calls onSignOut.
     */
    public enum NavAction {
        BACK,
        SIGN_OUT
    }

    /**
     * Tags carried by the right action bar button: CANCEL finishes with RESULT_CANCELED, UPLOAD
     * passes the checked items to onImport.
     */
    private enum FooterAction {
        CANCEL,
        UPLOAD,
    }

    protected ActionBarView actionBar;
    /**
     * One adapter per opened folder, with the current folder on top. It is set to null in
     * onDestroy, which is why every user checks it for null.
     */
    protected Stack<FileListAdapter<T>> adapterStack = new Stack<>();
    /**
     * Kept equal to the top of adapterStack by openFolder and navigateBack.
     */
    protected FileListAdapter<T> adapter;
    /**
     * Last folder tapped; openFolder hands it to the new adapter as its parent item.
     */
    protected T selectedItem;

    protected abstract FileListAdapter<T> createAdapter(String title);

    protected abstract void loadContent();

    protected abstract boolean isFolder(T item);

    protected abstract boolean isSupportedFormat(T item);

    protected abstract boolean isFileTooLarge(T item);

    protected abstract void onItemSelected(T item);

    /**
     * Hook with no default behaviour, called after taps, back navigation, resume and action bar
     * creation.
     */
    protected void updateViews() {
    }

    protected abstract void onSignOut();

    protected abstract void onImport(List<T> items);

    public FileBrowserFragment() {
    }

    /**
     * Shows Back whenever any folder is on the stack, even the root, unlike updateBackOrSignOut,
     * which needs two entries.
     */
    private void updateBackButton() {
        if (this.actionBar != null) {
            if (this.isStackEmpty()) {
                this.actionBar.hideLeftButton();
            } else {
                this.actionBar.showLeftButton(NavAction.BACK, R.string.Back);
            }
        }

    }

    /**
     * The right button reads Import when at least one item is checked, otherwise Cancel.
     */
    private void updateActionButton() {
        List<T> selectedItems = this.getSelectedItems();
        if (this.actionBar == null) {
            return;
        }

        if (selectedItems != null && !selectedItems.isEmpty()) {
            this.actionBar.showRightTextButton(R.string.Import, FooterAction.UPLOAD);
        } else {
            this.actionBar.showRightTextButton(R.string.Cancel, FooterAction.CANCEL);
        }

    }

    /**
     * Falls back to an empty array while there is no list view, so callers need no null check.
     */
    private SparseBooleanArray getCheckedItems() {
        return this.getListView() == null ? new SparseBooleanArray() : this.getListView().getCheckedItemPositions();
    }

    @Override
    public ListView getListView() {
        return super.getListView();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Before any folder is open, a tap starts loading rather than being handled as an item.
        if (this.isStackEmpty()) {
            this.loadContent();
        } else if (this.adapter != null) {
            // The item comes from the list's own adapter at the tapped position and is cast to T
            // unchecked.
            T item = (T) l.getAdapter().getItem(position);
            // Files are checked and validated; folders are opened
            if (!this.isFolder(item)) {
                if (this.isSupportedFormat(item)) {
                    if (this.isFileTooLarge(item)) {
                        // Multiple-choice mode has already checked the row, so a rejected file is
                        // unchecked again and never reaches getSelectedItems.
                        l.setItemChecked(position, false);
                        DialogUtils.showAlert(this.getHostActivity(), this.getString(R.string.You_have_exceeded_the_limit_on_file_size));
                    } else {
                        this.updateActionButton();
                    }
                } else {
                    l.setItemChecked(position, false);
                    DialogUtils.showAlert(this.getHostActivity(), this.getString(R.string.This_file_format_is_not_currently_supported));
                }
            } else {
                // selectedItem is stored before the callback so that an openFolder call made from
                // it picks up this folder as the parent.
                this.selectedItem = item;
                this.onItemSelected(item);
            }
        }

        this.updateBackButton();
        this.updateViews();
    }

    /**
     * Back appears only with two or more folders. At the root the left button offers sign-out when
     * isEmpty is true and is hidden otherwise; for example, a stack of size 1 with isEmpty true
     * shows sign-out. actionBar must already be set, since it is not checked here.
     */
    protected void updateBackOrSignOut(boolean isEmpty) {
        if (this.adapterStack != null && this.adapterStack.size() >= 2) {
            this.actionBar.showLeftButton(NavAction.BACK, R.string.Back);
        } else if (isEmpty) {
            this.actionBar.showLeftTextButton(this.getSignOutStringRes(), NavAction.SIGN_OUT);
        } else {
            this.actionBar.hideLeftButton();
        }

    }

    /**
     * Replaces the current adapter's contents with items and refreshes the right button; does
     * nothing while no folder is open.
     */
    protected void setSelectedItems(List<T> items) {
        SelectableAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.clearItems();
            currentAdapter.addItems(items);
            this.updateActionButton();
        }

    }

    /**
     * The checked-positions array also keeps rows that were unchecked, with the value false, so
     * only true entries count. Positions past the current adapter's count are skipped. For
     * example, {0:true, 3:false, 5:true} with 4 rows yields only row 0. The result is never null.
     */
    protected List<T> getSelectedItems() {
        List<T> result = new ArrayList<>();
        SparseBooleanArray checkedItem = this.getCheckedItems();
        if (checkedItem != null && checkedItem.size() != 0 && this.adapter != null) {
            for (int i = 0; i < checkedItem.size(); ++i) {
                if (checkedItem.valueAt(i)) {
                    int pos = checkedItem.keyAt(i);
                    if (pos < this.getListView().getAdapter().getCount()) {
                        result.add((T) this.getListView().getAdapter().getItem(pos));
                    }
                }
            }
        }

        return result;
    }

    protected int getSignOutStringRes() {
        return R.string.Sign_Out;
    }

    protected boolean isStackEmpty() {
        return this.adapterStack == null || this.adapterStack.isEmpty();
    }

    public boolean canGoBack() {
        // One entry is the root folder, so going back needs at least two.
        return this.adapterStack != null && this.adapterStack.size() > 1;
    }

    protected void openFolder(String title) {
        // Ignored for an empty title or after onDestroy. The right button resets to Cancel because
        // the new list has no checks.
        if (!TextUtils.isEmpty(title) && this.adapterStack != null) {
            if (this.actionBar != null) {
                this.actionBar.setTitle(title);
                this.actionBar.showRightTextButton(R.string.Cancel, FooterAction.CANCEL);
            }

            this.adapter = this.createAdapter(title);
            // The parent is set before the push, and the list view switches to the adapter last.
            this.adapter.setParentItem(this.selectedItem);
            this.adapterStack.push(this.adapter);
            this.getListView().setAdapter(this.adapter);
        }
    }

    @Override
    public ActionBarCallback createActionBarCallback(boolean isFragmentOverlaid) {
        return new ActionBarCallback() {
            @Override
            public void onCreateActionBar(ActionBarView actionBarView) {
                // Refreshes the custom views and the right button once the action bar exists.
                FileBrowserFragment.this.updateViews();
                FileBrowserFragment.this.updateActionButton();
            }
        };
    }

    /**
     * For example, with [root, A] this pops A and shows root with its stored title; with [root]
     * the pop empties the stack and the activity finishes.
     */
    public void navigateBack() {
        if (this.adapterStack != null) {
            if (this.actionBar != null) {
                this.actionBar.showRightTextButton(R.string.Cancel, FooterAction.CANCEL);
            }

            if (this.adapterStack.isEmpty()) {
                DialogUtils.finishActivity(this.getHostActivity());
            } else {
                this.adapterStack.pop();
                if (!this.adapterStack.isEmpty()) {
                    // This reads only the stack size, so calling it before the adapter is
                    // reassigned is fine.
                    this.updateBackButton();
                    this.adapter = this.adapterStack.peek();
                    super.getListView().setAdapter(this.adapter);
                    if (this.actionBar != null) {
                        this.actionBar.setTitle(this.adapter.getTitle());
                    }
                    // updateViews runs once adapter points at the new top of the stack.
                    this.updateViews();
                } else {
                    DialogUtils.finishActivity(this.getHostActivity());
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_left_text) {
            NavAction navAction = (NavAction) v.getTag();
            if (navAction == NavAction.SIGN_OUT) {
                this.onSignOut();
            } else if (navAction == NavAction.BACK) {
                this.navigateBack();
            }
        } else if (viewId == R.id.btn_right_text) {
            FooterAction footerAction = (FooterAction) v.getTag();
            if (footerAction == FooterAction.CANCEL) {
                // No data is returned.
                DialogUtils.finishWithResult(this.getHostActivity(), Activity.RESULT_CANCELED, null);
            } else if (footerAction == FooterAction.UPLOAD) {
                // Passes the items checked at the moment of the tap.
                this.onImport(this.getSelectedItems());
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also stores the inflated view in the base class's rootView field.
        return this.rootView = inflater.inflate(R.layout.fragment_file_browser, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the stack set to null, isStackEmpty returns true, canGoBack returns false, and
        // openFolder does nothing afterwards.
        if (this.adapterStack != null) {
            this.adapterStack.clear();
            this.adapterStack = null;
        }

        this.adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.updateViews();
        this.updateActionButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be an MXStackActivity. Until this line actionBar is null, and the update
        // methods skip it.
        this.actionBar = ((MXStackActivity)this.getHostActivity()).getActionBarView();
        // Multiple-choice mode lets taps toggle checks, which getSelectedItems later reads.
        this.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.loadContent();
    }
}
