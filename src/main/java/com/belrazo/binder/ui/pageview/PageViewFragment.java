/*
 * Shows the pages of one binder file in a MultiPagesContainer and closes its dialog from the close
 * button, from a preview click, or after posting a page event. onCreate builds a stub BinderFile
 * or SignatureFile from the parceled BinderFileVO, carrying only the item and object ids, and
 * gives it to a PageViewPresenterImpl. onViewCreated then attaches the view, and that makes the
 * presenter push the file's pages into setListItems.
 */
package com.belrazo.binder.ui.pageview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.common.base.ActionBarCallback;
import com.belrazo.binder.common.base.ActionBarProvider;
import com.belrazo.binder.common.base.BinderBaseFragment;
import com.belrazo.binder.common.event.EntityEvent;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.files.FileActionListener;
import com.belrazo.binder.ui.util.DialogUtils;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.MultiPagesContainer;
import com.belrazo.mepsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import java.util.List;

public class PageViewFragment extends BinderBaseFragment implements ActionBarProvider, PageView,
        FileActionListener, View.OnClickListener {
    private PageViewPresenter presenter;
    private BinderFile binderFile;

    private MultiPagesContainer pagesContainer;

    /**
     * Unwraps the Parceler-wrapped value stored under the "vo" argument key, and returns null when
     * the fragment has no arguments.
     */
    private BinderFileVO getFileVO() {
        if (getArguments() == null)
            return null;
        return (BinderFileVO) Parcels.unwrap(getArguments().getParcelable("vo"));
    }

    @Override
    public void postPageEvent(final BinderPage binderPage) {
        // The page is wrapped with code 169 and posted on the default EventBus, and only then is
        // the dialog closed.
        final EntityEvent event = new EntityEvent(binderPage, 169);
        EventBus.getDefault().post(event);

        DialogUtils.close(getActivity());
    }

    @Override
    public ActionBarCallback createActionBarCustomizer(boolean emptyView) {
        return new ActionBarCallback() {

            @Override
            public void configure(ActionBarView actionBar) {

                // The title is read from binderFile, so configure relies on onCreate having built
                // it.
                actionBar.setTitle(binderFile.getName());
                actionBar.hideLeftButton();
                actionBar.setRightButtonText(R.string.Close);
            }
        };
    }

    @Override
    public void onClick(View v) {
        DialogUtils.close(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = new PageViewPresenterImpl();

        BinderFileVO fileVO = getFileVO();
        // The VO's isSignFile flag picks the subclass, and both kinds get the same item and object
        // ids below.
        if (fileVO.isSignFile()) {
            binderFile = new SignatureFile();
        } else {
            binderFile = new BinderFile();
        }
        binderFile.setItemId(fileVO.getItemId());
        binderFile.setObjectId(fileVO.getObjectId());
        // This must come before attachView in onViewCreated, because the presenter only pushes
        // pages when a file is already set.
        presenter.setBinderFile(binderFile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_page_group, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagesContainer = (MultiPagesContainer) view.findViewById(R.id.multi_pages_container);
        // The fragment is the preview click listener, and onClick closes the dialog whichever view
        // was clicked.
        pagesContainer.setOnPreviewClickListener(this);

        // Attaching pushes the pages into pagesContainer at once, so the container must be found
        // first.
        presenter.attachView(this);

        view.findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void setListItems(List<BinderPage> items) {
        pagesContainer.setListItems(items);
    }

    @Override
    public void onPageItemClicked(BinderPage entityItem, boolean signatures) {
    }
}
