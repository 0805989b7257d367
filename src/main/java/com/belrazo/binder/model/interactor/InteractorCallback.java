/*
 * In the interactors shown, each request calls exactly one of these methods.
 */
package com.belrazo.binder.model.interactor;

/**
 * Receives the result of a server request, or the server's refusal.
 */
public interface InteractorCallback<T> {
    void onCompleted(T response);

    void onError(int errorCode, String message);
}
