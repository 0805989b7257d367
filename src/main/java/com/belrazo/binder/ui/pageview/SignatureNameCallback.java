/*
 * First step of the data-based flow: when the interactor yields a file name, it asks the
 * presenter's interactor to create the signature file and passes the result to a
 * SignatureCreateCallback.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.SignatureData;
import com.belrazo.binder.model.interactor.InteractorCallback;
import com.belrazo.util.Log;

class SignatureNameCallback implements InteractorCallback<String> {
    final SignaturePresenterImpl presenter;
    final BinderFile binderFile;
    /**
     * Drawn signature data; when it is null, the file is created without a signee.
     */
    final SignatureData signatureData;
    final boolean saveOnly;

    SignatureNameCallback(SignaturePresenterImpl presenter, BinderFile file, SignatureData signatureData, boolean saveOnly) {
        this.presenter = presenter;
        this.binderFile = file;
        this.signatureData = signatureData;
        this.saveOnly = saveOnly;
    }

    @Override
    public void onCompleted(String name) {
        presenter.interactor.createSignatureFile(binderFile, presenter.binder, name,
                new SignatureCreateCallback(this));
    }

    @Override
    public void onError(int errorCode, String message) {
        // A failed name lookup ends the flow: nothing is created, and an attached view hides
        // progress and shows failure.
        Log.e(SignaturePresenterImpl.TAG, "createSignatureFile() - find new name failed: errorCode = {}, message = {}", errorCode, message);
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.showFailure();
        }
    }
}
