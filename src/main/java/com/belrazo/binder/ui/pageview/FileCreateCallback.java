/*
 * Second step of the name-based signature flow: it receives the SignatureFile the interactor
 * created, records it on the presenter, and then either reports the file at once or first creates
 * a signee under the typed name. The presenter, the name and the saveOnly flag all come from the
 * FileNameCallback it wraps. A FileSigneeCallback finishes the flow.
 */
package com.belrazo.binder.ui.pageview;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.InteractorCallback;
import com.belrazo.binder.model.interactor.SignatureInteractor;
import com.belrazo.binder.model.interactor.SignatureInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationModel;
import com.belrazo.util.Log;

class FileCreateCallback implements InteractorCallback<SignatureFile> {
    /**
     * The presenter, the signee name and saveOnly are read through this field, and
     * FileSigneeCallback reads them through it too.
     */
    final FileNameCallback nameCallback;

    FileCreateCallback(FileNameCallback nameCallback) {
        this.nameCallback = nameCallback;
    }

    @Override
    public void onCompleted(SignatureFile file) {
        Log.i(SignaturePresenterImpl.TAG, "createSignatureFile() - onCompleted() called with: response = {}", file);
        // Stored before the view check, so the created file is kept even when no view is attached
        // to report to.
        nameCallback.presenter.signatureFile = file;
        if (nameCallback.presenter.view == null)
            return;

        // TextUtils.isEmpty is true for both null and zero-length, so either case skips signee
        // creation and reports the file directly.
        if (!TextUtils.isEmpty(nameCallback.name)) {
            AnnotationModel.getInstance().setSignatureName(nameCallback.name);
            SignatureInteractor interactor = new SignatureInteractorImpl();
            // A fresh interactor is bound to the new file's binder id, and the second init
            // argument is null.
            interactor.init(
                    nameCallback.presenter.signatureFile.getBinderId(), null);
            interactor.createSigneeByName(nameCallback.name,
                    new FileSigneeCallback(this));
        } else {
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
        // A failed file creation ends the flow: progress is hidden and failure is shown only if a
        // view is still attached.
        Log.e(SignaturePresenterImpl.TAG, "createSignatureFile() - onError() called with: errorCode = {}, message = {}", errorCode, message);
        if (nameCallback.presenter.view != null) {
            nameCallback.presenter.view.hideProgress();
            nameCallback.presenter.view.showFailure();
        }
    }
}
