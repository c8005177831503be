/*
 * Binds ProfileFragment's fields and click handlers to views in an inflated layout, and undoes
 * that on unbind. The constructor looks up each required view by id and assigns the fragment's
 * annotated fields. It also sets debouncing click listeners that call the fragment's handler
 * methods, and keeps each clickable view in a field here. unbind clears the fragment's fields and
 * these listeners, then calls the superclass unbind. It may be called only once per binding.
 */
package com.beldavik.view.section.profile;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class ProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ProfileFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View infoDataRow;
  private View passwordRow;
  private View paymentMethodRow;
  private View notificationSettingsRow;
  private View logoutButton;
  private View tosButton;
  private View openSourceLicensesButton;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    // The superclass binds BaseFragment's own views first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or if the view is not of the
    // given class. The quoted string names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayoutProfile, "field 'appBarLayout'", AppBarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewProfileImage, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.imageViewProfileName, "field 'titleTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.imageViewProfileEmail, "field 'emailTextView'", TextView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.textViewProfileVersion, "field 'versionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tableRowProfileInfoData, "method 'showProfileInformation'");
    infoDataRow = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap on a row
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProfileInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfilePassword, "method 'showProfilePassword'");
    passwordRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProfilePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfilePaymentMethod, "method 'showProfilePaymentMethod'");
    paymentMethodRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProfilePaymentMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfileNotificationSettings, "method 'showProfileNotificationSettings'");
    notificationSettingsRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProfileNotificationSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonProfileLogout, "method 'onDeleteSession'");
    logoutButton = view;
    // The logout button only opens the confirmation dialog. The session ends only when the
    // dialog's accept button is pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonProfileDataTOS, "method 'onShowToS'");
    tosButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowToS();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonProfileDataOpenSourceLicenses, "method 'onShowOpenSourceLicenses'");
    openSourceLicensesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowOpenSourceLicenses();
      }
    });
    // The array order matches the @BindViews order in ProfileFragment: info data, password,
    // payment method, notification settings.
    target.iconsImageView = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.imageViewProfileInfoData, "field 'iconsImageView'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageViewProfilePassword, "field 'iconsImageView'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageViewProfilePaymentMethod, "field 'iconsImageView'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageViewProfileNotificationSettings, "field 'iconsImageView'", ImageView.class));
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.imageView = null;
    target.titleTextView = null;
    target.emailTextView = null;
    target.versionTextView = null;
    target.iconsImageView = null;

    // Each listener is an anonymous class that refers to target. Removing the listeners stops
    // these views from keeping the fragment reachable.
    infoDataRow.setOnClickListener(null);
    infoDataRow = null;
    passwordRow.setOnClickListener(null);
    passwordRow = null;
    paymentMethodRow.setOnClickListener(null);
    paymentMethodRow = null;
    notificationSettingsRow.setOnClickListener(null);
    notificationSettingsRow = null;
    logoutButton.setOnClickListener(null);
    logoutButton = null;
    tosButton.setOnClickListener(null);
    tosButton = null;
    openSourceLicensesButton.setOnClickListener(null);
    openSourceLicensesButton = null;

    // The superclass unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
