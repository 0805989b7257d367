/*
 * Last step of the data-based flow: after a signee is created from the drawn data, it tells the
 * view the file is saved or ready, or reports failure.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.model.entity.Signee;
import com.belrazo.binder.model.interactor.InteractorCallback;
import com.belrazo.util.Log;

class SigneeCreateCallback implements InteractorCallback<Signee> {
    final SignatureCreateCallback createCallback;

    SigneeCreateCallback(SignatureCreateCallback createCallback) {
        this.createCallback = createCallback;
    }

    @Override
    public void onCompleted(Signee response) {
        // The Signee is only logged here, because SignatureCreateCallback already put the
        // signature data into AnnotationModel.
        Log.i(SignaturePresenterImpl.TAG, "createSignee - onCompleted() called with: response = {}", response);
        if (createCallback.nameCallback.presenter.view != null) {
            // Reports the file that SignatureCreateCallback stored on the presenter, not the
            // Signee, and saveOnly selects onSignatureSaved over onSignatureReady.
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
        // Logged at info level, as in FileSigneeCallback, and an attached view still hides
        // progress and shows failure.
        Log.i(SignaturePresenterImpl.TAG, "createSignee - onError() called with: errorCode = {}, message = {}", errorCode, message);
        if (createCallback.nameCallback.presenter.view != null) {
            createCallback.nameCallback.presenter.view.hideProgress();
            createCallback.nameCallback.presenter.view.showFailure();
        }
    }
}
