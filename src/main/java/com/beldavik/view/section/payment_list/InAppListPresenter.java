/*
 * Loads subscription payments page by page for InAppListView and handles the pay and detail
 * actions that the list forwards. setupData creates PaginationHelper lazily and requests the first
 * page. After that, onRefresh and loadMore go through the helper, which calls back onLoadMoreData
 * with a page number. Each page is fetched from dataManager, converted to layer objects and
 * appended to the view. The helper is then updated with the page counts the callback reports.
 */
package com.beldavik.view.section.payment_list;

import android.content.Context;

import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.model.data.model.SuscriptionPayment;
import com.beldavik.model.manager.TimpProcess;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.PaginationHelper;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

public class InAppListPresenter extends BasePresenter<InAppListView> implements PaginationHelper.OnPaginationCallback {

    private PaginationHelper paginationHelper;

    public InAppListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void setupData() {
        // The null check keeps repeated setupData calls from creating a second helper and
        // refetching. onRefresh and loadMore dereference the helper, so setupData must have run
        // before either is called.
        if(paginationHelper == null) {
            paginationHelper = new PaginationHelper(this, this);
            paginationHelper.onLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        paginationHelper.onRefresh();
    }

    public void loadMore() {
        paginationHelper.onLoadMore();
    }

    @Override
    public void onLoadMoreData(int page) {
        // A page of 1 or less counts as a fresh load, so the view is cleared before the request
        // goes out. For example, page 1 empties the list, while page 3 keeps the earlier rows and
        // appends.
        if(page <= 1) {
            if(getView() != null) {
                getView().clearAll();
            }
        }

        dataManager.getSuscriptionPayments(page, new DefaultCallback.MultiplePaginationCache<SuscriptionPayment>() {
            @Override
            public void onData(ArrayList<SuscriptionPayment> data, Integer currentPage, Integer totalCount, Integer totalPages) {

                setSuscriptionPayments(SuscriptionPayment.fromList(data));

                // The helper is updated only after the rows reach the view, using the current
                // page, total count and total pages from the callback.
                paginationHelper.update(currentPage, totalCount, totalPages);
            }
        });
    }

    private void setSuscriptionPayments(ArrayList<SuscriptionPaymentLayer> suscriptionPayments) {
        if(getView() != null) {
            getView().addItems(suscriptionPayments);
        }
    }

    /**
     * The hard loading view is shown before the purchase process starts. On success a snackbar
     * appears and onRefresh reloads the list through the helper. On failure only the error
     * snackbar is shown.
     */
    public void onPayInApp(final SuscriptionPaymentLayer suscriptionPaymentLayer) {
        showHardLoadingView();

        new TimpProcess(getContext(), getView(), suscriptionPaymentLayer.getId(), new TimpProcess.OnNewPurchaseCallback() {
            @Override
            public void onSuccess() {
                showShortSnackbar(R.string.info_message_payment_success);
                onRefresh();
            }

            @Override
            public void onFailure() {
                showShortSnackbar(R.string.info_message_payment_error);
            }
        });
    }

    public void onSuscriptionPaymentDetails(SuscriptionPaymentLayer suscriptionPaymentLayer) {
        // Only entries whose resource type is exactly "Purchase" open the web view, and a tap on
        // any other type does nothing. Because the constant is on the left, a null type returns
        // false instead of throwing.
        if("Purchase".equals(suscriptionPaymentLayer.getResourceType())) {
            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.WEB_VIEW)
                    .setId(suscriptionPaymentLayer.getResourceId())
                    .setStringObject(suscriptionPaymentLayer.getCaption())
                    .setResourceType("Purchase")
                    .show();
        }
    }

}
