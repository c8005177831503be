/*
 * Tests the in-app payment list opened from the menu: pages load as the list scrolls, the pay
 * button stays until billing accepts, and a row tap either leaves the back stack alone or opens a
 * receipt page.
 */
package com.beldavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InAppListTest extends AppTest {
  private RecyclerView list;

  private void openList() throws Exception {
    launch();
    shadowOf(activity).clickMenuItem(R.id.actionInAppList);
    // The list is looked up again on every round because it exists only once the fragment's view
    // is created; the first page holds ten rows.
    waitFor(() -> (list = view(R.id.recyclerViewInAppList)) != null && rows() == 10);
  }

  private int rows() {
    return list.getAdapter().getItemCount();
  }

  /** Scrolls to the row and returns its view. */
  private View row(int position) {
    list.scrollToPosition(position);
    // The short idle lets the RecyclerView lay out around the new position, so a holder exists for
    // it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private View payButton(int position) {
    return row(position).findViewById(R.id.buttonSuscriptionPaymentPay);
  }

  private long requests(String prefix) {
    return backend.requests.stream().filter(request -> request.startsWith(prefix)).count();
  }

  @Test public void listLoadsPagesAsItScrolls() throws Exception {
    openList();
    assertEquals("Gym membership January 2026",
        ((TextView) row(0).findViewById(R.id.textViewSuscriptionPaymentCaption)).getText());
    assertEquals("39.90 EUR",
        ((TextView) row(0).findViewById(R.id.textViewSuscriptionPaymentAmount)).getText());
    assertFalse(payButton(0).isShown());
    assertEquals(1, requests("GET suscription_payments"));
    assertTrue(payButton(9).isShown());
    // Showing row 9, the last row of the first page, brings a second page of five more rows.
    // Showing the new last row makes no third request.
    waitFor(() -> rows() == 15);
    row(14);
    assertEquals(2, requests("GET suscription_payments"));
  }

  @Test public void payIsRefusedUntilBillingAccepts() throws Exception {
    openList();
    payButton(9).performClick();
    // A dialog shows while the payment request runs. It is gone once the refusal snackbar appears,
    // and the button is still there for another try.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    waitFor(() -> activity.getString(R.string.info_message_payment_error).equals(text(R.id.snackbar_text)));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertTrue(payButton(9).isShown());

    backend.acceptPayments();
    click(payButton(9));
    waitFor(() -> activity.getString(R.string.info_message_payment_success).equals(text(R.id.snackbar_text)));
    // A success reloads the first page, which shows up as a second page=1 request, and row 9 comes
    // back paid with its button hidden.
    waitFor(() -> requests("GET suscription_payments?page=1") == 2 && rows() == 10);
    assertFalse(payButton(9).isShown());
  }

  @Test public void purchaseRowOpensItsReceipt() throws Exception {
    openList();
    // Tapping row 9 leaves the back stack at one entry. Row 2 opens its receipt in the web view,
    // titled with its caption.
    click(row(9));
    assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

    click(row(2));
    waitFor(() -> view(R.id.webViewContent) != null);
    assertEquals("Gym membership March 2026", this.<Toolbar>view(R.id.toolbar).getTitle());
    // Matches WebViewFragment's rule: api_url, then the lowercased type plus an s, then the id.
    assertEquals(activity.getString(R.string.api_url) + "purchases/purchase-3",
        shadowOf((WebView) view(R.id.webViewContent)).getLastLoadedUrl());
  }
}
