/*
 * Shows a scrolling list of subscription payments and hands user actions to InAppListPresenter.
 * The adapter is built once in onCreate with a listener that forwards a row tap to
 * onSuscriptionPaymentDetails and a pay action to onPayInApp. onCreateView then attaches that
 * adapter to the bound RecyclerView. Scrolling toward the end calls presenter.loadMore, and the
 * presenter pushes each fetched page back through addItems or empties the list through clearAll.
 */
package com.beldavik.view.section.payment_list;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;

public class InAppListFragment extends BaseFragment<InAppListView, InAppListPresenter> implements InAppListView {

    private SuscriptionPaymentAdapter adapter;
    private LinearLayoutManager manager;

    /** View **/
    @BindView(R.id.recyclerViewInAppList)
    RecyclerView recyclerView;


    public static InAppListFragment newInstance() {
        return new InAppListFragment();
    }

    @Override
    public InAppListPresenter createPresenter() {
        return new InAppListPresenter(getContext());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_in_app_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created in onCreate rather than in onCreateView, so the same adapter
        // instance is reattached when the view is rebuilt. Both callbacks use presenter, so the
        // presenter must exist by the time a row is tapped.
        adapter = new SuscriptionPaymentAdapter(getContext(), new SuscriptionPaymentAdapter.SuscriptionPaymentPayListener() {
            @Override
            public void onSuscriptionPaymentClickListener(SuscriptionPaymentLayer suscriptionPaymentLayer) {
                presenter.onSuscriptionPaymentDetails(suscriptionPaymentLayer);
            }

            @Override
            public void onSuscriptionPaymentPayListener(SuscriptionPaymentLayer suscriptionPayment) {
                presenter.onPayInApp(suscriptionPayment);
            }

        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The same manager instance goes to the RecyclerView and to the endless scroll listener
        // below.
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_simple)));

        // The page and totalItemsCount values given to onLoadMore are ignored. Page numbering is
        // left to the presenter's PaginationHelper, and loadMore takes no arguments.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                presenter.loadMore();
            }
        });

        return view;
    }


    /** Public interface **/
    @Override
    public void addItems(ArrayList<SuscriptionPaymentLayer> suscriptionPaymentLayers) {
        // Called by the presenter once for each fetched page. For page 1 the presenter calls
        // clearAll before the fetch starts, so a reload does not mix old and new rows.
        adapter.add(suscriptionPaymentLayers);
    }

    @Override
    public void clearAll() {
        adapter.clearAll();
    }
}
