/*
 * Base presenter that holds a context and, between attachView and detachView, a view reference.
 * Attaching triggers setupData, and the view helpers forward to the view only while one is
 * attached.
 */
package com.beldavik.view.section;

import android.content.Context;

import com.beldavik.model.manager.DataManagerImpl;

public class BasePresenter<V extends BaseView> {
  private final Context context;
  private V view;
  /**
   * Every presenter shares the single DataManagerImpl instance.
   */
  protected final DataManagerImpl dataManager = DataManagerImpl.getInstance();

  public BasePresenter(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public V getView() {
    return view;
  }

  public void attachView(V view) {
    this.view = view;
    // setupData runs on every attach, including after the view is recreated, so subclasses reload
    // their data at that point.
    setupData();
  }

  public void detachView() {
    view = null;
  }

  protected void setupData() {
  }

  public void onRefresh() {
  }

  /**
   * Each view helper does nothing while detached, so asynchronous callbacks after onDestroyView
   * reach no view.
   */
  public void showHardLoadingView() {
    if (view != null) {
      view.showHardLoadingView();
    }
  }

  public void hideHardLoadingView() {
    if (view != null) {
      view.hideHardLoadingView();
    }
  }

  public void showShortSnackbar(int stringRes) {
    if (view != null) {
      view.showShortSnackbar(stringRes);
    }
  }
}
