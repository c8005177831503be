/*
 * Points FeedFragment's recyclerView at the recyclerViewFeed view after the base bindings are
 * made, and clears it in unbind. Unbind works only once: the first call nulls target, so a second
 * call throws IllegalStateException.
 */
package com.beldavik.view.section.feed;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class FeedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FeedFragment target;

  @UiThread
  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewFeed, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This field is cleared before super.unbind, so the base bindings are released last, the
    // reverse of the constructor's order.
    target.recyclerView = null;

    super.unbind();
  }
}
