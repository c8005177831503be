package com.beldavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InAppListTest extends AppTest {

  private RecyclerView list;

  private void openList() throws Exception {
    startBackend();
    launch();
    shadowOf(activity).clickMenuItem(R.id.actionInAppList);
    waitFor(() -> (list = view(R.id.recyclerViewInAppList)) != null && rows() == 10);
  }

  private int rows() {
    return list.getAdapter().getItemCount();
  }

  private View row(int position) {
    list.scrollToPosition(position);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private long requests(String prefix) {
    return backend.requests.stream().filter(r -> r.startsWith(prefix)).count();
  }

  @Test public void listLoadsPagesAsItScrolls() throws Exception {
    openList();
    View first = row(0);
    assertEquals("Gym membership January 2026",
        ((TextView) first.findViewById(R.id.textViewSuscriptionPaymentCaption)).getText());
    assertEquals("39.90 EUR",
        ((TextView) first.findViewById(R.id.textViewSuscriptionPaymentAmount)).getText());
    assertFalse(first.findViewById(R.id.buttonSuscriptionPaymentPay).isShown());
    assertEquals(1, requests("GET suscription_payments"));
    assertTrue(row(9).findViewById(R.id.buttonSuscriptionPaymentPay).isShown());

    waitFor(() -> rows() == 15);
    row(14);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(2, requests("GET suscription_payments"));
  }

  @Test public void payIsRefusedUntilBillingAccepts() throws Exception {
    openList();
    row(9).findViewById(R.id.buttonSuscriptionPaymentPay).performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    waitFor(() -> getString(R.string.info_message_payment_error).equals(text(R.id.snackbar_text)));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertTrue(row(9).findViewById(R.id.buttonSuscriptionPaymentPay).isShown());

    backend.acceptPayments();
    click(row(9).findViewById(R.id.buttonSuscriptionPaymentPay));
    waitFor(() -> getString(R.string.info_message_payment_success).equals(text(R.id.snackbar_text)));
    assertTrue(backend.requests.contains("GET suscription_payments?page=1"));
    waitFor(() -> requests("GET suscription_payments?page=1") == 2 && rows() == 10);
    assertFalse(row(9).findViewById(R.id.buttonSuscriptionPaymentPay).isShown());
  }

  @Test public void purchaseRowOpensItsReceipt() throws Exception {
    openList();
    click(row(9));
    assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

    click(row(2));
    waitFor(() -> view(R.id.webViewContent) != null);
    assertEquals("Gym membership March 2026", ((Toolbar) view(R.id.toolbar)).getTitle());
    assertEquals(getString(R.string.api_url) + "purchases/purchase-3",
        shadowOf((WebView) view(R.id.webViewContent)).getLastLoadedUrl());
  }

  private String getString(int id) {
    return activity.getString(id);
  }
}
