/*
 * Binds a SignatureInteractorImpl to the binder at construction. On each request it shows progress
 * and asks the interactor for a free file name. The callback object passed along carries this
 * presenter and the request's inputs. The two public entry points differ only in whether the
 * signee comes from signature data or a name.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.common.base.BasePresenter;
import com.belrazo.binder.model.entity.Binder;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.SignatureData;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.SignatureModel;
import com.belrazo.binder.model.interactor.SignatureInteractor;
import com.belrazo.binder.model.interactor.SignatureInteractorImpl;

/**
 * Creates signature files in a binder for the signature screen. Each creation runs as a chain of
 * callbacks: a free name, then the file, then the signee, then the view is told.
 */
public class SignaturePresenterImpl implements BasePresenter<SignatureView, SignatureModel> {
    static final String TAG = "SignaturePresenterImpl";

    /**
     * Null until attachView and again after detachView. Both creation methods use it at once, so a
     * view must be attached first.
     */
    SignatureView view;
    final SignatureInteractor interactor;
    final Binder binder;
    // The file that the last creation made
    SignatureFile signatureFile;

    public SignaturePresenterImpl(Binder binder) {
        this.binder = binder;
        this.interactor = new SignatureInteractorImpl();
        // With a null callback the binder is stored but its existence goes unchecked, so a missing
        // binder first shows up as a failure of a later step.
        this.interactor.init(binder.getId(), null);
    }

    @Override
    public void attachView(SignatureView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void cleanup() {
    }

    /**
     * Copies the file under a free name and signs it with the given data.
     */
    public void createSignatureFile(BinderFile file, SignatureData signatureData, boolean saveOnly) {
        view.showProgress();
        // The interactor here answers synchronously, so the callback runs before this method
        // returns.
        interactor.findNewName(file, new SignatureNameCallback(this, file, signatureData, saveOnly));
    }

    /**
     * Copies the file under a free name and adds a signee of that name, unless the name is empty.
     */
    public void createSignatureFile(BinderFile file, String signeeName, boolean saveOnly) {
        view.showProgress();
        // A literal null second argument is ambiguous between the two overloads and needs a cast
        // to pick one.
        interactor.findNewName(file, new FileNameCallback(this, file, signeeName, saveOnly));
    }
}
