/*
 * Binds a feed profile row's views to fields of FeedAdapter.ProfileViewHolder and routes clicks on
 * three containers to its handler methods. The constructor looks up each view in the source by
 * resource id, and unbind reverses the work. The three container references are kept by this
 * binding so that unbind can detach their listeners. Unbind may run only once per binding.
 */
package com.beldavik.view.section.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;

public class FeedAdapter$ProfileViewHolder_ViewBinding extends FeedAdapter$ViewHolder_ViewBinding {
  private FeedAdapter.ProfileViewHolder target;

  /**
   * Holds the same view as target.linearLayoutFeedProfileVoucherContainer, but stays here so its
   * listener can be removed after the target's field is cleared.
   */
  private View voucherContainer;

  /**
   * The ticket and notification containers have no field on the target, so this binding holds the
   * only reference used to detach their listeners.
   */
  private View ticketContainer;

  private View notificationContainer;

  @UiThread
  public FeedAdapter$ProfileViewHolder_ViewBinding(final FeedAdapter.ProfileViewHolder target,
      View source) {
    // The superclass binds the base ViewHolder fields before the profile-specific ones below.
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is absent, and the quoted text names the field in
    // that error.
    target.loginView = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileLogin, "field 'loginView'");
    target.textViewFeedProfileTitle = Utils.findRequiredViewAsType(source, R.id.textViewFeedProfileTitle, "field 'textViewFeedProfileTitle'", TextView.class);
    target.textViewProfileVoucherCount = Utils.findRequiredViewAsType(source, R.id.textViewProfileVoucherCount, "field 'textViewProfileVoucherCount'", TextView.class);
    target.textViewProfileTicketsCount = Utils.findRequiredViewAsType(source, R.id.textViewProfileTicketsCount, "field 'textViewProfileTicketsCount'", TextView.class);
    target.textViewProfileNotificationCount = Utils.findRequiredViewAsType(source, R.id.textViewProfileNotificationCount, "field 'textViewProfileNotificationCount'", TextView.class);
    target.imageViewFeedProfileImage = Utils.findRequiredViewAsType(source, R.id.imageViewFeedProfileImage, "field 'imageViewFeedProfileImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileVoucherContainer, "field 'linearLayoutFeedProfileVoucherContainer' and method 'onVoucherContainerClick'");
    target.linearLayoutFeedProfileVoucherContainer = view;
    voucherContainer = view;
    // The debouncing listener ignores repeat taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoucherContainerClick();
      }
    });
    target.linearLayoutFeedProfileLogged = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileLogged, "field 'linearLayoutFeedProfileLogged'");
    target.imageViewFeedProfileImageBackground = Utils.findRequiredView(source, R.id.imageViewFeedProfileImageBackground, "field 'imageViewFeedProfileImageBackground'");
    // The description mentions only the method because this container is not assigned to any
    // target field.
    view = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileTicketContainer, "method 'onTicketContainerClick'");
    ticketContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTicketContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileNotificationContainer, "method 'onNotificationContainerClick'");
    notificationContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedAdapter.ProfileViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginView = null;
    target.textViewFeedProfileTitle = null;
    target.textViewProfileVoucherCount = null;
    target.textViewProfileTicketsCount = null;
    target.textViewProfileNotificationCount = null;
    target.imageViewFeedProfileImage = null;
    target.linearLayoutFeedProfileVoucherContainer = null;
    target.linearLayoutFeedProfileLogged = null;
    target.imageViewFeedProfileImageBackground = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the view no
    // longer references the holder.
    voucherContainer.setOnClickListener(null);
    voucherContainer = null;
    ticketContainer.setOnClickListener(null);
    ticketContainer = null;
    notificationContainer.setOnClickListener(null);
    notificationContainer = null;

    // Base fields are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
