/*
 * Drives the profile screen. It fills the header from the current user, and it turns taps on the
 * four rows into screen switches posted through ScreenSwitchEvent, each carrying the tapped row's
 * TransitionHolder. Logging out deletes the session and, only once that succeeds, switches to the
 * feed. The terms button sends a view intent for the tos_url string.
 */
package com.beldavik.view.section.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.events.ScreenSwitchEvent.FragmentType;
import com.beldavik.model.data.model.User;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;
import com.beldavik.view.transition.TransitionHolder;

public class ProfilePresenter extends BasePresenter<ProfileView> {

  public ProfilePresenter(Context context) {
    super(context);
  }

  @Override protected void setupData() {
    // Only onData is overridden, so a failed user load leaves the header as it was, apart from the
    // callback's default handling.
    dataManager.getCurrentUser(new DefaultCallback.SingleCache<User>() {
      @Override public void onData(User user) {
        if (getView() != null) {
          getView().setTitle(user.getName());
          getView().setSubtitle(user.getEmail());
          // The name goes along with the image URL; the tests read it back as the image's content
          // description.
          getView().setImage(user.getImage(), user.getName());
        }
      }
    });
  }

  public void showProfileInformation(TransitionHolder transitionHolder) {
    show(FragmentType.PROFILE_INFORMATION, transitionHolder);
  }

  public void showProfilePassword(TransitionHolder transitionHolder) {
    show(FragmentType.PROFILE_PASSWORD, transitionHolder);
  }

  public void showProfilePaymentMethod(TransitionHolder transitionHolder) {
    show(FragmentType.PROFILE_PAYMENT_METHOD, transitionHolder);
  }

  public void showProfileNotificationSettings(TransitionHolder transitionHolder) {
    show(FragmentType.PROFILE_NOTIFICATION_SETTINGS, transitionHolder);
  }

  private void show(FragmentType fragmentType, TransitionHolder transitionHolder) {
    // All four rows go through this one helper, so every event is built the same way: a type plus
    // the holder.
    ScreenSwitchEvent.to(fragmentType).setTransitionHolder(transitionHolder).show();
  }

  public void onDeleteSessionClick() {
    dataManager.deleteSession(new DefaultCallback.SingleCache<Void>() {
      @Override public void onData(Void object) {
        // This switch carries no transition holder and happens only after the backend confirms the
        // deletion.
        ScreenSwitchEvent.to(FragmentType.FEED).show();
      }
    });
  }

  public void showToS() {
    getContext().startActivity(
        new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.tos_url))));
  }
}
