/*
 * Lifecycle hooks a presenter exposes: attaching and detaching its view, and cleanup.
 */
package com.belrazo.binder.common.base;

/**
 * Drives a view of type V with a model of type M.
 */
public interface BasePresenter<V, M> {
    void attachView(V view);

    void detachView();

    void cleanup();
}
