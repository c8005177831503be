/*
 * Lets the payment list presenter append a batch of subscription payments to its screen, or empty
 * it.
 */
package com.beldavik.view.section.payment_list;

import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface InAppListView extends BaseView {
  void addItems(ArrayList<SuscriptionPaymentLayer> suscriptionPaymentLayers);

  void clearAll();
}
