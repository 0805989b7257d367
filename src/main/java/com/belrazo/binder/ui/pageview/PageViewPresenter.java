/*
 * Presenter for the pages screen, given the binder file whose pages it shows.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.common.base.BasePresenter;
import com.belrazo.binder.model.entity.BinderFile;

public interface PageViewPresenter extends BasePresenter<PageView, BinderFile> {
    void setBinderFile(BinderFile binderFile);
}
