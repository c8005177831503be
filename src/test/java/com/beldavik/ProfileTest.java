/*
 * Tests the profile screen opened from the menu. It covers the header built from the current user,
 * the app version and theme colours, the four rows that post screen switches, the logout
 * confirmation that ends the session, the terms link and the licences dialog. openProfile waits
 * for the user to load and then clears switches, so each test counts only its own switches.
 */
package com.beldavik;

import static com.beldavik.events.ScreenSwitchEvent.FragmentType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTest {

  private void openProfile() throws Exception {
    launch();
    shadowOf(activity).clickMenuItem(R.id.actionProfile);
    // The e-mail text shows that ProfilePresenter's user callback has run and filled the header.
    waitFor(() -> "lucia@example.com".equals(text(R.id.imageViewProfileEmail)));
    switches.clear();
  }

  private static String text(int id, AlertDialog dialog) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test public void headerShowsTheUserVersionAndColors() throws Exception {
    openProfile();
    assertEquals("Lucia Fernandez", text(R.id.imageViewProfileName));
    assertEquals("Lucia Fernandez",
        this.<ImageView>view(R.id.imageViewProfileImage).getContentDescription());
    assertEquals("Version 4.8.5 (158)", text(R.id.textViewProfileVersion));
    int primary = activity.getResources().getColor(R.color.colorPrimary);
    assertEquals(primary, ((ColorDrawable) view(R.id.appBarLayoutProfile).getBackground()).getColor());
    assertEquals(primary, ((ColorDrawable) view(R.id.toolbar).getBackground()).getColor());
    // The password icon is tinted with the accent colour through a SRC_ATOP filter, which keeps
    // the icon's shape and replaces its colour.
    assertEquals(new PorterDuffColorFilter(activity.getResources().getColor(R.color.colorAccent),
        PorterDuff.Mode.SRC_ATOP), this.<ImageView>view(R.id.imageViewProfilePassword).getColorFilter());

    // The toolbar's second child is clicked as the way back, and the feed list must then appear.
    click(this.<Toolbar>view(R.id.toolbar).getChildAt(1));
    waitFor(() -> shown(R.id.recyclerViewFeed));
  }

  @Test public void rowsPostTheirScreens() throws Exception {
    openProfile();
    click(R.id.tableRowProfileInfoData);
    click(R.id.tableRowProfilePassword);
    click(R.id.tableRowProfilePaymentMethod);
    click(R.id.tableRowProfileNotificationSettings);
    // One event per row, in click order, each built by ProfilePresenter's shared show helper with
    // the tapped row's holder.
    assertEquals(Arrays.asList(PROFILE_INFORMATION, PROFILE_PASSWORD, PROFILE_PAYMENT_METHOD,
        PROFILE_NOTIFICATION_SETTINGS), switches);
  }

  @Test public void logoutAsksThenEndsTheSession() throws Exception {
    openProfile();
    click(R.id.buttonProfileLogout);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // Cancelling only closes the dialog; the later check for no DELETE session request covers this
    // path too.
    click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    assertFalse(dialog.isShowing());

    click(R.id.buttonProfileLogout);
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.profile_alert_session_remove),
        text(android.R.id.message, dialog));
    // Nothing is sent while the confirmation is open; the request goes out only after the positive
    // button.
    assertFalse(backend.requests.contains("DELETE session"));
    click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    // Confirming also turns off Google auto sign-in on the activity's API client before the feed
    // returns with the login card.
    assertTrue(activity.getGoogleApiClient().isAutoSignInDisabled());
    waitFor(() -> shown(R.id.linearLayoutFeedProfileLogin));
    assertTrue(backend.requests.contains("DELETE session"));
  }

  @Test public void termsOpenTheTosUrl() throws Exception {
    openProfile();
    click(R.id.buttonProfileDataTOS);
    // getNextStartedActivity returns the intent that showToS passed to startActivity.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(activity.getString(R.string.tos_url), intent.getDataString());
  }

  @Test public void licencesListTheLibraries() throws Exception {
    openProfile();
    click(R.id.buttonProfileDataOpenSourceLicenses);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Libraries", text(R.id.alertTitle, dialog));
    // The dialog has one list row for each entry in the attribution_libraries array.
    assertEquals(activity.getResources().getStringArray(R.array.attribution_libraries).length,
        dialog.getListView().getCount());
  }
}
