/*
 * Read-only view of an activity for screens to consume. Plain getters expose text and display
 * flags, while the group name, the branch building name and the admissions arrive through
 * callbacks instead of return values. The flags are boxed Booleans, so implementations may return
 * null.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.data.model.ActivityGroup;
import com.beldavik.model.helper.ActivityDaysTransformer;

import java.util.ArrayList;

public interface ActivityLayer extends Layer {
  String getTitle();

  String getDescription();

  String getWarningText();

  String getCancelPolicy();

  Boolean isShowCenterRooms();

  Boolean isShowProfessionals();

  Boolean isShowTicketsCount();

  Boolean isAllowCustomersToManageAutopurchaseSettings();

  Boolean isRequireMessage();

  ActivityGroup getActivityGroup();

  /**
   * The name is passed to the callback rather than returned, so it can arrive after this call
   * returns.
   */
  void getActivityGroupName(OnRetrieveStringCallback callback);

  void getBranchBuildingName(OnRetrieveStringCallback callback);

  ArrayList<AdmissionLayer> getInitialAdmissions();

  void getAdmissions(OnAdmissionsListener admissionsListener);

  ArrayList<ActivityDaysTransformer> setupAvailableDays();

  Boolean hasAvailableDays();

  interface OnAdmissionsListener {
    void onGetAdmissionListener(ArrayList<AdmissionLayer> admissions);
  }
}
