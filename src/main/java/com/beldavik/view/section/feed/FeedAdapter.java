/*
 * Feed list with a single profile card. It shows no rows until setUser is called, then one row
 * that displays either a login prompt or the user's name, counters and round avatar. Taps on the
 * voucher, ticket and notification containers post ScreenSwitchEvents, leaving navigation to
 * whatever subscribes on the bus.
 */
package com.beldavik.view.section.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.model.User;
import com.beldavik.util.DrawableUtils;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

  private final Context context;
  private User user;
  /**
   * Separates "not loaded yet" from "loaded with no user"; only the second case shows a row.
   */
  private boolean loaded;

  public FeedAdapter(Context context) {
    this.context = context;
  }

  public void setUser(User user) {
    this.user = user;
    // Even a null user makes the card appear, and the card then shows the login view.
    loaded = true;
    notifyDataSetChanged();
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the profile layout, because the item count is never above one.
    return new ProfileViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_feed_profile, parent, false));
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(user);
  }

  @Override public int getItemCount() {
    // Always 0 or 1, depending only on whether setUser has been called.
    return loaded ? 1 : 0;
  }

  /**
   * Each holder type fills its views from the same User, which may be null.
   */
  abstract static class ViewHolder extends RecyclerView.ViewHolder {
    ViewHolder(View itemView) {
      super(itemView);
    }

    abstract void bind(User user);
  }

  class ProfileViewHolder extends ViewHolder {
    @BindView(R.id.linearLayoutFeedProfileLogin) View loginView;
    @BindView(R.id.linearLayoutFeedProfileLogged) View linearLayoutFeedProfileLogged;
    @BindView(R.id.textViewFeedProfileTitle) TextView textViewFeedProfileTitle;
    @BindView(R.id.textViewProfileVoucherCount) TextView textViewProfileVoucherCount;
    @BindView(R.id.textViewProfileTicketsCount) TextView textViewProfileTicketsCount;
    @BindView(R.id.textViewProfileNotificationCount) TextView textViewProfileNotificationCount;
    @BindView(R.id.imageViewFeedProfileImage) ImageView imageViewFeedProfileImage;
    @BindView(R.id.imageViewFeedProfileImageBackground) View imageViewFeedProfileImageBackground;
    @BindView(R.id.linearLayoutFeedProfileVoucherContainer) View linearLayoutFeedProfileVoucherContainer;

    ProfileViewHolder(View itemView) {
      super(itemView);
      // Binds the annotated views and click handlers of this holder to the inflated row.
      ButterKnife.bind(this, itemView);
    }

    @Override void bind(User user) {
      // The login and logged-in containers toggle in opposition, depending on whether a user is
      // present.
      loginView.setVisibility(user == null ? View.VISIBLE : View.GONE);
      linearLayoutFeedProfileLogged.setVisibility(user == null ? View.GONE : View.VISIBLE);
      if (user != null) {
        textViewFeedProfileTitle.setText(user.getName());
        // String.valueOf turns a count such as 3 into "3", so setText doesn't treat the int as a
        // resource id.
        textViewProfileVoucherCount.setText(String.valueOf(user.getVouchersCount()));
        textViewProfileTicketsCount.setText(String.valueOf(user.getTicketsCount()));
        textViewProfileNotificationCount.setText(String.valueOf(user.getNotificationsCount()));
        // Uses the user's name as the avatar's content description.
        DrawableUtils.loadRoundedImage(context, user.getImage(), user.getName(),
            imageViewFeedProfileImage);
      }
    }

    /**
     * Posts a navigation event rather than switching screens here; the subscriber decides what to
     * show.
     */
    @OnClick(R.id.linearLayoutFeedProfileVoucherContainer)
    void onVoucherContainerClick() {
      ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.VOUCHERS).show();
    }

    @OnClick(R.id.linearLayoutFeedProfileTicketContainer)
    void onTicketContainerClick() {
      ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKETS).show();
    }

    @OnClick(R.id.linearLayoutFeedProfileNotificationContainer)
    void onNotificationContainerClick() {
      ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.NOTIFICATIONS).show();
    }
  }
}
