package com.beldavik;

import static com.beldavik.events.ScreenSwitchEvent.FragmentType.FEED;
import static com.beldavik.events.ScreenSwitchEvent.FragmentType.NOTIFICATIONS;
import static com.beldavik.events.ScreenSwitchEvent.FragmentType.PROFILE;
import static com.beldavik.events.ScreenSwitchEvent.FragmentType.TICKETS;
import static com.beldavik.events.ScreenSwitchEvent.FragmentType.VOUCHERS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.beldavik.events.ScreenSwitchEvent;

import java.util.Arrays;

import org.junit.Test;

public class FeedTest extends AppTest {

  @Test public void cardShowsTheUserThenTheLoginOnceTheSessionEnds() throws Exception {
    startBackend();
    launch();
    waitFor(() -> shown(R.id.linearLayoutFeedProfileLogged));
    assertFalse(shown(R.id.linearLayoutFeedProfileLogin));
    assertEquals("Lucia Fernandez", text(R.id.textViewFeedProfileTitle));
    assertEquals("3", text(R.id.textViewProfileVoucherCount));
    assertEquals("5", text(R.id.textViewProfileTicketsCount));
    assertEquals("2", text(R.id.textViewProfileNotificationCount));
    assertEquals("Lucia Fernandez",
        this.<ImageView>view(R.id.imageViewFeedProfileImage).getContentDescription());

    backend.endSession();
    ScreenSwitchEvent.to(PROFILE).show();
    ScreenSwitchEvent.to(FEED).show();
    waitFor(() -> shown(R.id.linearLayoutFeedProfileLogin));
    assertFalse(shown(R.id.linearLayoutFeedProfileLogged));
  }

  @Test public void containersPostTheirScreens() throws Exception {
    startBackend();
    launch();
    waitFor(() -> shown(R.id.linearLayoutFeedProfileLogged));
    click(R.id.linearLayoutFeedProfileVoucherContainer);
    click(R.id.linearLayoutFeedProfileTicketContainer);
    click(R.id.linearLayoutFeedProfileNotificationContainer);
    assertEquals(Arrays.asList(VOUCHERS, TICKETS, NOTIFICATIONS), switches);
    assertTrue(shown(R.id.recyclerViewFeed));
  }
}
