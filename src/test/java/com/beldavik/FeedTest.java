/*
 * Checks the feed's profile card against the default backend data. It covers the logged-in layout
 * with the user's name, counters and image description, the login layout after the session ends,
 * and the screen switch that each counter container posts.
 */
package com.beldavik;

import static com.beldavik.events.ScreenSwitchEvent.FragmentType.*;
import static org.junit.Assert.*;

import android.widget.ImageView;

import com.beldavik.events.ScreenSwitchEvent;

import java.util.Arrays;

import org.junit.Test;

public class FeedTest extends AppTest {

  @Test public void cardShowsTheUserThenTheLoginOnceTheSessionEnds() throws Exception {
    launch();
    waitFor(() -> shown(R.id.linearLayoutFeedProfileLogged));
    assertFalse(shown(R.id.linearLayoutFeedProfileLogin));
    assertEquals("Lucia Fernandez", text(R.id.textViewFeedProfileTitle));
    assertEquals(Arrays.asList("3", "5", "2"), Arrays.asList(text(R.id.textViewProfileVoucherCount),
        text(R.id.textViewProfileTicketsCount), text(R.id.textViewProfileNotificationCount)));
    assertEquals("Lucia Fernandez",
        this.<ImageView>view(R.id.imageViewFeedProfileImage).getContentDescription());

    // Ending the session changes nothing on screen by itself. Switching to the profile and back
    // makes the feed load the user again; that load now fails, and the card turns to the login
    // layout.
    backend.endSession();
    ScreenSwitchEvent.to(PROFILE).show();
    ScreenSwitchEvent.to(FEED).show();
    waitFor(() -> shown(R.id.linearLayoutFeedProfileLogin));
    assertFalse(shown(R.id.linearLayoutFeedProfileLogged));
  }

  @Test public void containersPostTheirScreens() throws Exception {
    launch();
    waitFor(() -> shown(R.id.linearLayoutFeedProfileLogged));
    click(R.id.linearLayoutFeedProfileVoucherContainer);
    click(R.id.linearLayoutFeedProfileTicketContainer);
    click(R.id.linearLayoutFeedProfileNotificationContainer);
    // One switch per click, in click order, and the feed list stays on screen because the switches
    // are only recorded here.
    assertEquals(Arrays.asList(VOUCHERS, TICKETS, NOTIFICATIONS), switches);
    assertTrue(shown(R.id.recyclerViewFeed));
  }
}
