/*
 * Payment record parsed from JSON by the shared Gson converter, which maps snake_case keys such as
 * resource_id onto these fields. Screens see it through the payment layer interface.
 */
package com.beldavik.model.data.model;

import com.beldavik.model.data.layer.SuscriptionPaymentLayer;

import java.util.ArrayList;

public class SuscriptionPayment implements CommonBaseModel, SuscriptionPaymentLayer {
  private String id;
  private String caption;
  private String amount;
  private boolean paid;
  private String resourceType;
  private String resourceId;

  @Override public String getId() {
    return id;
  }

  @Override public String getCaption() {
    return caption;
  }

  @Override public String getAmount() {
    return amount;
  }

  @Override public boolean isPaid() {
    return paid;
  }

  @Override public String getResourceType() {
    return resourceType;
  }

  @Override public String getResourceId() {
    return resourceId;
  }

  /**
   * Copies the elements into a new list typed by the interface, because
   * ArrayList<SuscriptionPayment> is not assignable to ArrayList<SuscriptionPaymentLayer>. A null
   * argument throws NullPointerException.
   */
  public static ArrayList<SuscriptionPaymentLayer> fromList(ArrayList<SuscriptionPayment> arrayList) {
    return new ArrayList<SuscriptionPaymentLayer>(arrayList);
  }
}
