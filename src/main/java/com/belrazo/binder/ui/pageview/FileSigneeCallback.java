/*
 * Last step of the name-based flow: it takes the Signee created for the typed name, copies its
 * signature data into the shared AnnotationModel, and tells the view the file is saved or ready,
 * or that the step failed.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.model.entity.Signee;
import com.belrazo.binder.model.interactor.InteractorCallback;
import com.belrazo.binder.ui.annotation.model.AnnotationModel;
import com.belrazo.util.Log;

class FileSigneeCallback implements InteractorCallback<Signee> {
    final FileCreateCallback createCallback;

    FileSigneeCallback(FileCreateCallback createCallback) {
        this.createCallback = createCallback;
    }

    @Override
    public void onCompleted(Signee response) {
        // This happens before the view check, so the annotation model is updated even after the
        // view has detached.
        AnnotationModel.getInstance().setSignatureData(response.getSignatureData());
        Log.i(SignaturePresenterImpl.TAG, "createSignee - onCompleted() called with: response = {}", response);
        if (createCallback.nameCallback.presenter.view != null) {
            // Progress is hidden before the result is reported. saveOnly selects onSignatureSaved,
            // otherwise onSignatureReady is called, and both get the file that FileCreateCallback
            // stored on the presenter.
            createCallback.nameCallback.presenter.view.hideProgress();
            // @formatter:off
            if (createCallback.nameCallback.saveOnly)
                createCallback.nameCallback.presenter.view
                        .onSignatureSaved(createCallback.nameCallback.presenter.signatureFile);
            else
                createCallback.nameCallback.presenter.view
                        .onSignatureReady(createCallback.nameCallback.presenter.signatureFile);
            // @formatter:on
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // Logged at info level, yet any attached view still hides progress and shows failure.
        Log.i(SignaturePresenterImpl.TAG, "createSignee - onError() called with: errorCode = {}, message = {}", errorCode, message);
        if (createCallback.nameCallback.presenter.view != null) {
            createCallback.nameCallback.presenter.view.hideProgress();
            createCallback.nameCallback.presenter.view.showFailure();
        }
    }
}
