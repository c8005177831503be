/*
 * Shows the feed screen: BaseFragment inflates the layout, the toolbar is set, and a vertical list
 * is attached to one FeedAdapter. The adapter lives as long as the fragment. FeedPresenter, made
 * by createPresenter, loads the current user and calls back through setUser, which only forwards
 * that user, or null, to the adapter.
 */
package com.beldavik.view.section.feed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.model.User;
import com.beldavik.view.section.BaseFragment;

public class FeedFragment extends BaseFragment<FeedView, FeedPresenter> implements FeedView {

  private FeedAdapter adapter;

  @BindView(R.id.recyclerViewFeed)
  RecyclerView recyclerView;

  public static FeedFragment newInstance() {
    return new FeedFragment();
  }

  @Override public FeedPresenter createPresenter() {
    return new FeedPresenter(getContext());
  }

  @Override protected int getLayoutRes() {
    return R.layout.fragment_feed;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is created in onCreate rather than onCreateView, so one instance survives view
    // recreation and is attached again to each new RecyclerView.
    adapter = new FeedAdapter(getContext());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    toolbarManager.setToolbar(getToolbar());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    return view;
  }

  @Override public void setUser(User user) {
    adapter.setUser(user);
  }
}
