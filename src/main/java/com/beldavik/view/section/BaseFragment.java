/*
 * Base MVP fragment. It creates its presenter in onCreate, inflates and binds the subclass layout,
 * and attaches itself as the view once the view exists, which triggers the presenter's data setup.
 * When the view is destroyed it detaches first, then dismisses any blocking progress dialog and
 * unbinds, so presenter callbacks that arrive later see a null view. It also reports the theme's
 * primary and accent colours to subclass hooks and implements the BaseView loading and snackbar
 * calls.
 */
package com.beldavik.view.section;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldavik.R;
import com.beldavik.view.helper.ToolbarManager;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment
    implements BaseView {

  protected P presenter;
  protected ToolbarManager toolbarManager;

  /**
   * Optional binding, so a layout without a toolbar id leaves this null instead of failing.
   */
  @Nullable @BindView(R.id.toolbar)
  Toolbar toolbar;

  private Unbinder unbinder;
  private ProgressDialog progressDialog;

  public abstract P createPresenter();

  protected abstract int getLayoutRes();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = createPresenter();
    // The cast throws ClassCastException unless the host activity is an AppCompatActivity.
    toolbarManager = new ToolbarManager((AppCompatActivity) getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutRes(), container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Colours are delivered before the presenter attaches, so the hooks can style views before any
    // data arrives.
    onColorCurrentPrimary(themeColor(R.attr.colorPrimary));
    onColorCurrentAccent(themeColor(R.attr.colorAccent));
    // Unchecked cast: each subclass must implement its own V type.
    presenter.attachView((V) this);
  }

  @Override
  public void onDestroyView() {
    presenter.detachView();
    hideHardLoadingView();
    unbinder.unbind();
    super.onDestroyView();
  }

  public Toolbar getToolbar() {
    return toolbar;
  }

  public void onColorCurrentPrimary(@NonNull Integer color) {
  }

  public void onColorCurrentAccent(@NonNull Integer color) {
  }

  private int themeColor(int attr) {
    TypedValue value = new TypedValue();
    getContext().getTheme().resolveAttribute(attr, value, true);
    return value.data;
  }

  @Override
  public void showHardLoadingView() {
    // Dismisses any current dialog first, so repeated calls never stack dialogs.
    hideHardLoadingView();
    // Indeterminate and not cancelable, so the user cannot dismiss it; only hideHardLoadingView
    // closes it.
    progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.generic_loading), true, false);
  }

  @Override
  public void hideHardLoadingView() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public void showShortSnackbar(int stringRes) {
    // Needs a created view, because getView() returns null after onDestroyView.
    Snackbar.make(getView(), stringRes, Snackbar.LENGTH_SHORT).show();
  }
}
