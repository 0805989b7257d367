/*
 * Holds the file and the view for the page list, and pushes the file's pages to the view when it
 * is attached.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;

import java.util.List;

public class PageViewPresenterImpl implements PageViewPresenter {
    private PageView view;
    private BinderFile binderFile;

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void setBinderFile(BinderFile binderFile) {
        this.binderFile = binderFile;
    }

    @Override
    public void attachView(PageView view) {
        this.view = view;
        // If no file was set beforehand, attaching shows nothing, and a later setBinderFile does
        // not push pages.
        if (binderFile != null) {
            List<BinderPage> items = binderFile.getPages();
            this.view.setListItems(items);
        }
    }
}
