/*
 * Profile of the signed-in user, parsed from the users/me response. The count fields stay 0 when
 * the JSON omits them, and image holds the URL that the rounded avatar loader uses.
 */
package com.beldavik.model.data.model;

public class User {
  private String name;
  private String email;
  private String image;
  private int vouchersCount;
  private int ticketsCount;
  private int notificationsCount;

  public String getName() {
    return name;
  }

  public String getEmail() {
    return email;
  }

  public String getImage() {
    return image;
  }

  public int getVouchersCount() {
    return vouchersCount;
  }

  public int getTicketsCount() {
    return ticketsCount;
  }

  public int getNotificationsCount() {
    return notificationsCount;
  }
}
