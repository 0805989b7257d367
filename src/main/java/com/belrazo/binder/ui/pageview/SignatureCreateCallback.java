/*
 * Second step of the data-based signature flow: it stores the created SignatureFile on the
 * presenter, then reports it to the view, or first creates a signee from the drawn signature data
 * when that data was supplied. The presenter, the data and saveOnly come from the wrapping
 * SignatureNameCallback, and SigneeCreateCallback finishes the flow.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.InteractorCallback;
import com.belrazo.binder.model.interactor.SignatureInteractor;
import com.belrazo.binder.model.interactor.SignatureInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationModel;
import com.belrazo.util.Log;

class SignatureCreateCallback implements InteractorCallback<SignatureFile> {
    final SignatureNameCallback nameCallback;

    SignatureCreateCallback(SignatureNameCallback nameCallback) {
        this.nameCallback = nameCallback;
    }

    @Override
    public void onCompleted(SignatureFile file) {
        Log.i(SignaturePresenterImpl.TAG, "createSignatureFile() - onCompleted() called with: response = {}", file);
        // The file is kept even when no view is attached, because the early return comes after
        // this assignment.
        nameCallback.presenter.signatureFile = file;
        if (nameCallback.presenter.view == null)
            return;

        if (nameCallback.signatureData != null) {
            // The data goes into the shared AnnotationModel before the signee request, whereas the
            // name flow copies data from the returned Signee.
            AnnotationModel.getInstance().setSignatureData(nameCallback.signatureData);
            SignatureInteractor interactor = new SignatureInteractorImpl();
            // A new interactor is bound to the created file's binder id, and the second init
            // argument is null.
            interactor.init(
                    nameCallback.presenter.signatureFile.getBinderId(), null);
            interactor.createSignee(nameCallback.signatureData,
                    new SigneeCreateCallback(this));
        } else {
            // Without data the flow ends here: progress is hidden, then onSignatureSaved is called
            // when saveOnly is set, and onSignatureReady otherwise.
            nameCallback.presenter.view.hideProgress();
            // @formatter:off
            if (nameCallback.saveOnly)
                nameCallback.presenter.view
                        .onSignatureSaved(nameCallback.presenter.signatureFile);
            else
                nameCallback.presenter.view
                        .onSignatureReady(nameCallback.presenter.signatureFile);
            // @formatter:on
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e(SignaturePresenterImpl.TAG, "createSignatureFile() - onError() called with: errorCode = {}, message = {}", errorCode, message);
        if (nameCallback.presenter.view != null) {
            nameCallback.presenter.view.hideProgress();
            nameCallback.presenter.view.showFailure();
        }
    }
}
