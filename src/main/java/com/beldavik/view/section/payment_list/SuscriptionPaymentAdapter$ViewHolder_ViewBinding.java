/*
 * Wires one payment row. The caption text, the amount text and the pay button are looked up in the
 * row view and stored on the holder, and a click on the button calls the holder's onPayClick. The
 * button is also kept in payButton, so unbind can still detach its listener after the holder's
 * fields are cleared.
 */
package com.beldavik.view.section.payment_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;

public class SuscriptionPaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuscriptionPaymentAdapter.ViewHolder target;

  private View payButton;

  @UiThread
  public SuscriptionPaymentAdapter$ViewHolder_ViewBinding(final SuscriptionPaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.textViewCaption = Utils.findRequiredViewAsType(source, R.id.textViewSuscriptionPaymentCaption, "field 'textViewCaption'", TextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewSuscriptionPaymentAmount, "field 'textViewAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonSuscriptionPaymentPay, "field 'buttonPay' and method 'onPayClick'");
    target.buttonPay = view;
    payButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main looper has run again
    // after the previous accepted click, so a quick double tap calls onPayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuscriptionPaymentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCaption = null;
    target.textViewAmount = null;
    target.buttonPay = null;

    // Removing the listener breaks the path from the row view back to the holder through the
    // anonymous listener.
    payButton.setOnClickListener(null);
    payButton = null;
  }
}
