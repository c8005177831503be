/*
 * Payment view that adds a resource id, a textual amount and a paid flag.
 */
package com.beldavik.model.data.layer;

public interface SuscriptionPaymentLayer extends Layer {
  String getResourceId();

  String getAmount();

  boolean isPaid();
}
