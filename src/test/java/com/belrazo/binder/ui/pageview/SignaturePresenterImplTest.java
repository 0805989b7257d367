/*
 * Checks that SignaturePresenterImpl copies a binder file into a new signature file with a free
 * numbered name, attaches a signee built from the drawn data or from a name, and reports progress
 * and the outcome to its view. The view is a dynamic proxy that logs every method name in calls
 * and keeps the last SignatureFile argument, so each test can assert the exact order of callbacks
 * and inspect the file that was reported. Files are added through CoreFactory, and the tests read
 * the signees and file names back from it.
 */
package com.belrazo.binder.ui.pageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.belrazo.binder.model.entity.Binder;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureData;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.Signee;
import com.belrazo.binder.ui.annotation.model.AnnotationModel;
import com.belrazo.core.CoreFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignaturePresenterImplTest {
    private final CoreFactory core = CoreFactory.getInstance();
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by the proxy. It keeps the last SignatureFile seen, so after a failure it still holds
     * the file from an earlier call.
     */
    private SignatureFile reportedFile;

    /** A binder holding the named files, each with pages "P1" and "P2"; returns the first file. */
    private BinderFile binderWith(String binderId, String... fileNames) {
        // The returned BinderFile gets the binder id and only the first item id; the later files
        // exist just to take up names.
        BinderFile file = new BinderFile();
        file.setObjectId(binderId);
        for (String fileName : fileNames) {
            String itemId = core.addFile(binderId, fileName, Arrays.asList(new BinderPage("P1"), new BinderPage("P2")));
            if (file.getItemId() == null) {
                file.setItemId(itemId);
            }
        }
        return file;
    }

    /** The signature screen's part: a view that records what the presenter tells it. */
    private SignaturePresenterImpl presenterFor(String binderId) {
        SignaturePresenterImpl presenter = new SignaturePresenterImpl(new Binder(binderId));
        // Proxy.newProxyInstance routes every SignatureView call to the lambda, which receives
        // null args for a method with no parameters; hence the null check before args[0].
        presenter.attachView((SignatureView) Proxy.newProxyInstance(SignatureView.class.getClassLoader(),
                new Class<?>[]{SignatureView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (args != null && args[0] instanceof SignatureFile) {
                        reportedFile = (SignatureFile) args[0];
                    }
                    return null;
                }));
        return presenter;
    }

    private static List<String> pageNames(BinderFile file) {
        List<String> names = new ArrayList<>();
        for (BinderPage page : file.getPages()) {
            names.add(page.getName());
        }
        return names;
    }

    @Test
    public void createsASignatureFileSignedWithTheDrawnData() {
        BinderFile lease = binderWith("sign-1", "Lease.pdf");
        SignatureData signatureData = new SignatureData();

        // A last argument of true leads to onSignatureSaved, while false in the next test leads to
        // onSignatureReady.
        presenterFor("sign-1").createSignatureFile(lease, signatureData, true);

        assertEquals(Arrays.asList("showProgress", "hideProgress", "onSignatureSaved"), calls);
        // The copy of Lease.pdf takes the number (1), and its pages match the source's pages.
        assertEquals("Lease (1).pdf", reportedFile.getName());
        assertEquals(Arrays.asList("P1", "P2"), pageNames(reportedFile));
        // The drawn data object itself is expected both in the AnnotationModel singleton and on
        // the binder's first signee.
        assertSame(signatureData, AnnotationModel.getInstance().getSignatureData());
        assertSame(signatureData, core.getSignees("sign-1").get(0).getSignatureData());
    }

    @Test
    public void createsASignatureFileWithASigneeByName() {
        // Lease (1) and Lease (3) already exist, so the new name is Lease (2): the lowest free
        // number, not one past the highest.
        BinderFile lease = binderWith("sign-2", "Lease.pdf", "Lease (1).pdf", "Lease (3).pdf");

        presenterFor("sign-2").createSignatureFile(lease, "Dana", false);

        assertEquals(Arrays.asList("showProgress", "hideProgress", "onSignatureReady"), calls);
        assertEquals("Lease (2).pdf", reportedFile.getName());
        List<Signee> signees = core.getSignees("sign-2");
        assertEquals(1, signees.size());
        assertEquals("Dana", AnnotationModel.getInstance().getSignatureName());
        // Signing by name still gives the signee a SignatureData, the same object that the
        // AnnotationModel holds.
        assertSame(signees.get(0).getSignatureData(), AnnotationModel.getInstance().getSignatureData());
    }

    @Test
    public void reportsAnEmptySigneeNameAtOnceAndAMissingFileAsAFailure() {
        BinderFile lease = binderWith("sign-3", "Lease.pdf");
        SignaturePresenterImpl presenter = presenterFor("sign-3");

        // An empty name still produces the copy and onSignatureSaved, but it adds no signee.
        presenter.createSignatureFile(lease, "", true);
        assertEquals(Arrays.asList("showProgress", "hideProgress", "onSignatureSaved"), calls);
        assertEquals("Lease (1).pdf", reportedFile.getName());
        assertEquals(0, core.getSignees("sign-3").size());

        // Cleared so that the next assertion sees only the second call's callbacks.
        calls.clear();
        BinderFile missing = new BinderFile();
        missing.setObjectId("sign-3");
        missing.setItemId("missing");
        // No file has the item id "missing", so the presenter reports showFailure after hiding
        // progress.
        presenter.createSignatureFile(missing, new SignatureData(), true);
        assertEquals(Arrays.asList("showProgress", "hideProgress", "showFailure"), calls);
        // No copy is made on failure: the binder still holds only the original and the first copy.
        assertEquals(Arrays.asList("Lease.pdf", "Lease (1).pdf"), core.getFileNames("sign-3"));
    }
}
