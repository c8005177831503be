/*
 * Checks that the started app shows the user's feed, by gathering every visible text in the
 * window, and that Timp reports the expected context, version, identifier and map key.
 */
package com.beldavik;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

/** The start: the backend stand-in on stubs/data.json, then MainActivity, printing what it shows. */
public class StartTest extends AppTest {

  @Test public void startShowsTheFeedWithTheUser() throws Exception {
    launch();
    waitFor(() -> shown(R.id.linearLayoutFeedProfileLogged));
    List<String> texts = new ArrayList<>();
    collectTexts(activity.getWindow().getDecorView(), texts);
    System.out.println(String.join("\n", texts));
    // containsAll ignores order and position, so each expected string may come from any shown
    // TextView.
    assertTrue(texts.containsAll(Arrays.asList("Lucia Fernandez", "3", "5", "2")));
  }

  @Test public void timpIsSetUp() {
    assertNotNull(Timp.getContext());
    // Madrid is ahead of UTC in July, so a zero offset here would mean Joda lacks its zone rules.
    assertNotEquals(0, DateTimeZone.forID("Europe/Madrid")
        .getOffset(new DateTime(2026, 7, 1, 12, 0, DateTimeZone.UTC)));
    assertEquals("4.8.5", Timp.getAppVersion());
    assertFalse(Timp.isTimp());
    assertEquals("com.beldavik.life360", Timp.getAppIdentifier());
    assertEquals(Timp.getContext().getString(R.string.google_maps_key), Timp.getGoogleAPIKey());
  }

  /**
   * Walks depth-first in child order; a TextView that is hidden, including by a hidden ancestor,
   * or empty adds nothing and ends its branch.
   */
  private static void collectTexts(View view, List<String> texts) {
    if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
