/*
 * Contract for the signature flow's server steps. Every method returns void and delivers its
 * outcome through the callback it is given.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.Binder;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.SignatureData;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.Signee;

/**
 * Server steps that create a signature file and its signee in a binder.
 */
public interface SignatureInteractor {
    /**
     * Binds this interactor to a binder. The callback may be null.
     */
    void init(String binderId, InteractorCallback<Void> callback);

    /**
     * Finds a name for a copy of the file that no file in the binder has yet.
     */
    void findNewName(BinderFile file, InteractorCallback<String> callback);

    /**
     * Creates the copy under the given name in the given binder and hands back the new file.
     */
    void createSignatureFile(BinderFile file, Binder binder, String name, InteractorCallback<SignatureFile> callback);

    /**
     * Adds a signee that carries the given signature data.
     */
    void createSignee(SignatureData signatureData, InteractorCallback<Signee> callback);

    /**
     * Adds a signee known by name.
     */
    void createSigneeByName(String name, InteractorCallback<Signee> callback);
}
