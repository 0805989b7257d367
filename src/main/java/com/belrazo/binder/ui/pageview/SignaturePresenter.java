/*
 * Declares the operations a signature screen presenter offers over a SignatureView and a
 * SignatureModel through BasePresenter: editing files and pages, sharing and recipients, signature
 * fields and signees, and saving. It holds method signatures only and no state.
 */
package com.belrazo.binder.ui.pageview;

import android.os.Bundle;

import com.belrazo.binder.common.base.BasePresenter;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.FileEntry;
import com.belrazo.binder.model.entity.SignatureField;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.SignatureModel;
import com.belrazo.binder.model.entity.SignatureOptions;
import com.belrazo.binder.model.entity.SignaturePlacement;
import com.belrazo.binder.model.interactor.InteractorCallback;
import com.belrazo.binder.model.vo.BinderInfo;

import java.util.List;

public interface SignaturePresenter extends BasePresenter<SignatureView,SignatureModel> {
    boolean canEditFile(FileEntry item);
    boolean hasChanges();
    void shareWithEmails(String message, List<String> recipients, BinderFile binderFile);
    void archiveItem(BinderPage detailItem);
    void dismissDialogs();
    void shareBinderFile(BinderFile binderFile);
    String getRecipientEmail();
    void selectItem(BinderPage item);
    /**
     * Takes emails and names as two separate arrays, the same shape that setRecipients uses.
     */
    void assignSignees(SignatureFile signatureFile, String[] emails, String[] names);
    void markItemReviewed(BinderPage detailItem);
    void showSignatureDialog();
    void openItemDetails(FileEntry item, Bundle arguments, boolean animate);
    /**
     * Places a signature at float coordinates, whereas addSignatureField takes int x and y.
     */
    void placeSignatureAt(BinderPage pageOfItem, SignaturePlacement signaturePlacement, float x, float y);
    boolean isEditable();
    boolean isItemShared(FileEntry item);
    void updateFileState(FileEntry item, boolean isBookmarked);
    void signItem(BinderPage detailItem, String newName);
    boolean isSignatureRequired();
    BinderInfo getSignatureVo();
    void openBinderFile(BinderFile binderFile);
    void setBinderFileName(BinderFile binderFile, String name);
    void refreshSignatures();
    void onItemDeleted(FileEntry item);
    BinderPage toEntityItem(SignatureField signature);
    boolean isSignatureEnabled();
    boolean handleErrorCode(int errCode,String message);
    void setRecipients(String[] emails, String[] names);
    void deleteItem(BinderPage detailItem);
    void bindSignatureName(SignatureFile signatureFile,String name);
    /**
     * Sends a list of pages under one subject, and hasNotify is passed as a separate flag.
     */
    void sendToRecipients(String subject, List<BinderPage> files, boolean hasNotify);
    /**
     * The callback is typed Void, so completion carries no value, only whether onCompleted or
     * onError is called.
     */
    void saveSignatureFile(SignatureFile signatureFile,InteractorCallback<Void> callback);
    void setSignatureMode(boolean value);
    void openSharedItem(FileEntry item);
    void clearSignatures();
    boolean canSign(BinderPage entityItem);
    void setItemVisible(FileEntry item, boolean visible);
    /**
     * Checks a value against a file name and an extension, all three given as strings.
     */
    boolean validateSignatureName(String fileName, String extension, String value);
    void saveSignature(SignatureFile signatureFile);
    void sendEmailToList(String subject, List<String> favorites, BinderPage file);
    void renameBinderFile(BinderFile binderFile, String value);
    void updateItemName(BinderPage detailItem, String newName, boolean isCustom);
    int getPageCount();
    void saveBinderFile(BinderFile binderFile);
    boolean isPageSigned();
    void addComment(BinderPage detailItem, String commentText);
    /**
     * Bundles a comment, SignatureOptions and a single entry into one request.
     */
    void sendSignatureRequest(String comment, SignatureOptions signatureOptions, FileEntry item);
    void onItemLoaded(FileEntry fileEntry);
    SignatureFile getCurrentSignature();
    SignatureField findSignatureField(String signatureName);
    void submitSignature();
    boolean hasPendingSignature();
    /**
     * Adds a field from a page, an int position, a signature name and field, a long due date and a
     * list of assignees.
     */
    void addSignatureField(BinderPage activeItem, int x, int y, String signatureName, String signatureField, long dueDate, List<String> assignedTo);
    boolean isLoading();
    SignatureField findItemByName(String signatureName);
    String getDefaultSignatureName();
    void onBinderFileChanged(BinderFile binderFile);
    boolean isValidName(String fileName);
}
