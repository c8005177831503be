/*
 * Butter Knife binding for FeedAdapter.ViewHolder that binds no views; it only holds the target so
 * that unbind can be called once.
 */
package com.beldavik.view.section.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class FeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.ViewHolder target;

  @UiThread
  public FeedAdapter$ViewHolder_ViewBinding(FeedAdapter.ViewHolder target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
