/*
 * First step of the name-based flow: once the interactor supplies a file name, it asks the
 * presenter's interactor to create the signature file and hands the result to a
 * FileCreateCallback.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.InteractorCallback;
import com.belrazo.util.Log;

class FileNameCallback implements InteractorCallback<String> {
    final SignaturePresenterImpl presenter;
    final BinderFile binderFile;
    /**
     * This is the signee name that FileCreateCallback uses later, not the file name; if it is null
     * or empty, no signee is created.
     */
    final String name;
    final boolean saveOnly;

    FileNameCallback(SignaturePresenterImpl presenter, BinderFile file, String name,
                     boolean saveOnly) {
        this.presenter = presenter;
        this.binderFile = file;
        this.name = name;
        this.saveOnly = saveOnly;
    }

    @Override
    public void onCompleted(String name) {
        // The parameter shadows the field: the resolved file name goes to createSignatureFile,
        // while the field keeps the signee name for the next step.
        presenter.interactor.createSignatureFile(binderFile, presenter.binder, name,
                new FileCreateCallback(this));
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e(SignaturePresenterImpl.TAG, "createSignatureFile() - find new name failed: errorCode = {}, message = {}", errorCode, message);
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.showFailure();
        }
    }
}
