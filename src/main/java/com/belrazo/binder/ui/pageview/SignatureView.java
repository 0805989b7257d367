/*
 * Declares what a signature screen view can show or do when a presenter calls it: content and
 * empty states, lists of files, pages and members, signature details and status, alerts, toasts
 * and loading indicators. It extends BaseView and declares methods only.
 */
package com.belrazo.binder.ui.pageview;

import android.os.Bundle;

import com.belrazo.binder.common.base.BaseView;
import com.belrazo.binder.model.entity.Binder;
import com.belrazo.binder.model.entity.BinderField;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderItem;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.FileEntry;
import com.belrazo.binder.model.entity.Member;
import com.belrazo.binder.model.entity.SignatureFile;

import java.util.List;

public interface SignatureView extends BaseView {
    void showContent();
    void showEmpty();
    /**
     * The package's callbacks call this after hiding progress, once a signature file was created
     * without saveOnly set.
     */
    void onSignatureReady(SignatureFile signatureFile);
    void showBinderFiles(List<BinderFile> binderFiles);
    void showItemName(BinderPage item, String itemName);
    void showItemActions(FileEntry item);
    void showRecipients(List<String> recipients, List<Member> permission);
    /**
     * Called instead of onSignatureReady when the flow was started with saveOnly set.
     */
    void onSignatureSaved(SignatureFile signatureFile);
    void showDialog();
    void showSuccess();
    void showBinderFile(BinderFile binderFile);
    void showAlert(int titleId, String message);
    void showFails();
    /**
     * The package's callbacks call this after hideProgress whenever a step fails, whether name
     * lookup, file creation or signee creation.
     */
    void showFailure();
    void showPages(List<Member> items);
    void showBinderLink(String recipientGroup, String message, BinderFile binderVo);
    void showSignatureFile(SignatureFile signatureFile, boolean emailOnly);
    void showStatus(Binder binder);
    void showItems(List<FileEntry> items);
    FileEntry getCurrentItem();
    void dismissKeyboard();
    /**
     * The int duration comes before the text, the same order that showInfo, showWarning, showError
     * and showMessage use.
     */
    void showToast(int duration, String text);
    void showFields(List<BinderField> signees);
    void showSignatureHistory(SignatureFile signatureFile);
    /**
     * Takes a boolean toggle, unlike showRefreshing and showSaving, which take no argument.
     */
    void setLoadingVisible(boolean visible);
    void showPageCount(int count);
    void showBinderFileInfo(BinderFile binderFile, String spaceLabel, String statusLabel);
    void showRefreshing();
    void showSaving();
    void showSignatureEdit(SignatureFile signature);
    void showItemSignees(BinderPage item);
    void showNoPermission();

    void showItemField(BinderPage item, String signatureField);

    void showSignatureDetail(SignatureFile signature);

    void showItemDetails(BinderPage entityItem);

    void showSignatureStatus(BinderPage item, String label, String testLabel, String infoLabel);

    void showSignatureOptions(SignatureFile signatureFile);

    void showEmptyState();

    void showBinderDetail(BinderFile binderFile);

    void showInfo(int duration, String text);

    void showWarning(int duration, String text);

    void showDone();

    void showError(int duration, String text);

    void openSignatureView(BinderItem item, Bundle bundle, boolean b);

    void showNavigation(Binder binder);

    void restoreState(Bundle bundle);

    void setBookmarkActivated(boolean activated);

    void showBinderFileUpdate(BinderFile binderFile, String fileTitle, String statusLabel, String spaceLabel);

    void showMessage(int duration, String message);
}
