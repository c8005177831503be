/*
 * Shows one backend resource in a WebView under a toolbar with a back button. The three values
 * given to newInstance are stored in the fragment's arguments, so they are still there when the
 * fragment is recreated. onCreateView reads them back to set the title and build the URL. The
 * fragment has no screen logic of its own and uses a plain BasePresenter.
 */
package com.beldavik.view.section.web_view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment;
import com.beldavik.view.section.BasePresenter;
import com.beldavik.view.section.BaseView;

public class WebViewFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> {
  private static final String ARG_RESOURCE_TYPE = "resource_type";
  private static final String ARG_ID = "id";
  private static final String ARG_TITLE = "title";

  @BindView(R.id.webViewContent)
  WebView webView;

  public static WebViewFragment newInstance(String resourceType, String id, String title) {
    Bundle args = new Bundle();
    args.putString(ARG_RESOURCE_TYPE, resourceType);
    args.putString(ARG_ID, id);
    args.putString(ARG_TITLE, title);
    WebViewFragment fragment = new WebViewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public BasePresenter<BaseView> createPresenter() {
    return new BasePresenter<>(getContext());
  }

  @Override protected int getLayoutRes() {
    return R.layout.fragment_web_view;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    toolbarManager.setToolbarWithBackButton(getToolbar());
    getToolbar().setTitle(getArguments().getString(ARG_TITLE));
    // With a WebViewClient set, links are loaded inside this WebView instead of being handed to
    // another app.
    webView.setWebViewClient(new WebViewClient());
    // The URL is api_url, then the lowercased resource type plus an s, then the id. A type such as
    // Purchase with id purchase-3 loads api_url followed by purchases/purchase-3.
    webView.loadUrl(getString(R.string.api_url)
        + getArguments().getString(ARG_RESOURCE_TYPE).toLowerCase() + "s/"
        + getArguments().getString(ARG_ID));
    return view;
  }
}
