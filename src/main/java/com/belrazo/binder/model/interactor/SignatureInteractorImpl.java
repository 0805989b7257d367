/*
 * Performs the signature steps synchronously against CoreFactory, calling the callback before each
 * method returns. init stores the binder id that findNewName and the signee methods then use, so
 * it must run first. createSignatureFile instead takes the binder's id from its Binder argument.
 * Missing binders and files are reported as code 404.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.Binder;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureData;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.Signee;
import com.belrazo.core.CoreFactory;

import java.util.List;

public class SignatureInteractorImpl implements SignatureInteractor {
    /**
     * Used for every failure here, whether the binder or the file is missing.
     */
    private static final int ERROR_NOT_FOUND = 404;
    private String binderId;

    @Override
    public void init(String binderId, InteractorCallback<Void> callback) {
        // Stored before the null check, so init with a null callback still binds the interactor
        // but skips the existence check.
        this.binderId = binderId;
        if (callback == null) {
            return;
        }
        // A null name list from CoreFactory is taken to mean the binder doesn't exist.
        if (CoreFactory.getInstance().getFileNames(binderId) != null) {
            callback.onCompleted(null);
        } else {
            callback.onError(ERROR_NOT_FOUND, "binder not found: " + binderId);
        }
    }

    /**
     * The file's own name when no file in the binder has it, else the name with " (n)" before its
     * extension, n the lowest number that is free.
     */
    @Override
    public void findNewName(BinderFile file, InteractorCallback<String> callback) {
        String name = file.getName();
        if (name == null) {
            callback.onError(ERROR_NOT_FOUND, "file not found: " + file);
            return;
        }
        List<String> names = CoreFactory.getInstance().getFileNames(binderId);
        int dot = name.lastIndexOf('.');
        // Because the test is dot > 0, a leading dot stays in the base: ".notes" has no extension
        // and becomes ".notes (1)".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        String newName = name;
        // Example: with "report.pdf" and "report (1).pdf" taken, n=1 gives a taken name and n=2
        // gives "report (2).pdf". A null name list means no clash, so the name is used as is.
        for (int n = 1; names != null && names.contains(newName); n++) {
            newName = base + " (" + n + ")" + extension;
        }
        callback.onCompleted(newName);
    }

    /**
     * Adds a file under the given name to the binder, holding the source file's pages.
     */
    @Override
    public void createSignatureFile(BinderFile file, Binder binder, String name, InteractorCallback<SignatureFile> callback) {
        // Null pages mean the source file was not found, and nothing is added.
        List<BinderPage> pages = file.getPages();
        if (pages == null) {
            callback.onError(ERROR_NOT_FOUND, "file not found: " + file);
            return;
        }
        SignatureFile signatureFile = new SignatureFile();
        signatureFile.setObjectId(binder.getId());
        // The item id exists only once CoreFactory has added the file, so the returned file is
        // complete only after this call.
        signatureFile.setItemId(CoreFactory.getInstance().addFile(binder.getId(), name, pages));
        callback.onCompleted(signatureFile);
    }

    @Override
    public void createSignee(SignatureData signatureData, InteractorCallback<Signee> callback) {
        // Leaves the signee's name null.
        addSignee(new Signee(null, signatureData), callback);
    }

    /**
     * The signee gets a signature of its own, made for that name.
     */
    @Override
    public void createSigneeByName(String name, InteractorCallback<Signee> callback) {
        addSignee(new Signee(name, new SignatureData()), callback);
    }

    private void addSignee(Signee signee, InteractorCallback<Signee> callback) {
        // A false return is read as the stored binder being missing. Without a prior init,
        // binderId is still null.
        if (CoreFactory.getInstance().addSignee(binderId, signee)) {
            callback.onCompleted(signee);
        } else {
            callback.onError(ERROR_NOT_FOUND, "binder not found: " + binderId);
        }
    }
}
