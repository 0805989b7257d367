/*
 * Progress hooks a presenter calls around its work, as SignaturePresenterImpl does before each
 * request.
 */
package com.belrazo.binder.common.base;

/**
 * A screen that shows progress while its presenter works.
 */
public interface BaseView {
    void showProgress();

    void hideProgress();
}
