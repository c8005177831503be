package com.beldavik;

import static com.beldavik.events.ScreenSwitchEvent.FragmentType.PROFILE_INFORMATION;
import static com.beldavik.events.ScreenSwitchEvent.FragmentType.PROFILE_NOTIFICATION_SETTINGS;
import static com.beldavik.events.ScreenSwitchEvent.FragmentType.PROFILE_PASSWORD;
import static com.beldavik.events.ScreenSwitchEvent.FragmentType.PROFILE_PAYMENT_METHOD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
    startBackend();
    launch();
    shadowOf(activity).clickMenuItem(R.id.actionProfile);
    waitFor(() -> "lucia@example.com".equals(text(R.id.imageViewProfileEmail)));
    switches.clear();
  }

  @Test public void headerShowsTheUserVersionAndColors() throws Exception {
    openProfile();
    assertEquals("Lucia Fernandez", text(R.id.imageViewProfileName));
    assertEquals("Lucia Fernandez",
        this.<ImageView>view(R.id.imageViewProfileImage).getContentDescription());
    assertEquals("Version 4.8.5 (158)", text(R.id.textViewProfileVersion));
    int primary = activity.getResources().getColor(R.color.colorPrimary);
    int accent = activity.getResources().getColor(R.color.colorAccent);
    assertEquals(primary, ((ColorDrawable) view(R.id.appBarLayoutProfile).getBackground()).getColor());
    assertEquals(primary, ((ColorDrawable) view(R.id.toolbar).getBackground()).getColor());
    assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_ATOP),
        this.<ImageView>view(R.id.imageViewProfilePassword).getColorFilter());

    this.<Toolbar>view(R.id.toolbar).getChildAt(1).performClick();
    waitFor(() -> shown(R.id.recyclerViewFeed));
  }

  @Test public void rowsPostTheirScreens() throws Exception {
    openProfile();
    click(R.id.tableRowProfileInfoData);
    click(R.id.tableRowProfilePassword);
    click(R.id.tableRowProfilePaymentMethod);
    click(R.id.tableRowProfileNotificationSettings);
    assertEquals(Arrays.asList(PROFILE_INFORMATION, PROFILE_PASSWORD, PROFILE_PAYMENT_METHOD,
        PROFILE_NOTIFICATION_SETTINGS), switches);
  }

  @Test public void logoutAsksThenEndsTheSession() throws Exception {
    openProfile();
    click(R.id.buttonProfileLogout);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    assertFalse(dialog.isShowing());
    assertFalse(backend.requests.contains("DELETE session"));

    click(R.id.buttonProfileLogout);
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.profile_alert_session_remove),
        this.<TextView>view(android.R.id.message, dialog).getText().toString());
    click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    assertTrue(activity.getGoogleApiClient().isAutoSignInDisabled());
    waitFor(() -> shown(R.id.linearLayoutFeedProfileLogin));
    assertTrue(backend.requests.contains("DELETE session"));
  }

  @Test public void termsOpenTheTosUrl() throws Exception {
    openProfile();
    click(R.id.buttonProfileDataTOS);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(activity.getString(R.string.tos_url), intent.getDataString());
  }

  @Test public void licencesListTheLibraries() throws Exception {
    openProfile();
    click(R.id.buttonProfileDataOpenSourceLicenses);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Libraries", this.<TextView>view(R.id.alertTitle, dialog).getText().toString());
    assertEquals(activity.getResources().getStringArray(R.array.attribution_libraries).length,
        dialog.getListView().getAdapter().getCount());
  }
}
