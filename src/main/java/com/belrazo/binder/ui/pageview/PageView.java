/*
 * Screen contract for a file's pages: it receives the page list and posts an event for a chosen
 * page.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.model.entity.BinderPage;

import java.util.List;

/**
 * A screen that shows a file's pages.
 */
public interface PageView {
    void setListItems(List<BinderPage> items);

    void postPageEvent(BinderPage binderPage);
}
