/*
 * A bookable activity that Gson fills from JSON and DBFlow stores as a row. It also implements
 * ActivityLayer, which the screens use to show the activity and page through its admissions. Three
 * @ColumnIgnore fields hold the paging state: the cached list of bookable days, the index of the
 * next day to load, and the accumulated admissions. setupAvailableDays builds the day list once
 * from datesAvailableCache. Each getAdmissions call then fetches one day's future admissions from
 * the repository and sorts them by start time. It appends them to the shared list, advances the
 * page, and hands that whole list to the listener. Group and branch names come from lookups that
 * answer through callbacks.
 */
package com.beldavik.model.data.model;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.helper.ActivityDaysTransformer;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Activity extends BaseModel
    implements CommonBaseModel, ActivityLayer {

  @SerializedName("id") private String id;

  /**
   * Id used by getActivityGroupName to look up the group through the repository, separate from the
   * embedded activityGroup that getCaption reads.
   */
  @SerializedName("activities_group_id") private String activitiesGroupId;

  @SerializedName("show_professionals") private Boolean showProfessionals;

  @SerializedName("show_tickets_count") private Boolean showTicketsCount;

  @SerializedName("max_tickets") private Integer maxTickets;

  @SerializedName("name") private String name;

  @SerializedName("description") private String description;

  @SerializedName("starting_date") private Date startingDate;

  @SerializedName("ending_date") private Date endingDate;

  /**
   * Passed to getCancelPolicy both as the plural quantity and as the format argument.
   */
  @SerializedName("cancel_max_hours") private Integer cancelMaxHours;

  @SerializedName("show_availability") private Boolean showAvailability;

  @SerializedName("show_center_rooms") private Boolean showCenterRooms;

  @SerializedName("tokens_type_id") private Integer tokensTypeId;

  @SerializedName("one_per_day") private Boolean onePerDay;

  @SerializedName("hide_if_not_available") private Boolean hideIfNotAvailable;

  /**
   * Key handed to getBranchBuilding when getBranchBuildingName resolves a display name.
   */
  @SerializedName("branch_building_id") private String branchBuildingId;

  @SerializedName("hide_empty_at_center_calendar") private Boolean hideEmptyAtCenterCalendar;

  @SerializedName("merge_admissions") private Boolean mergeAdmissions;

  @SerializedName("admissions_updated_at") private String admissionsUpdatedAt;

  @SerializedName("average_rating") private Integer averageRating;

  @SerializedName("tickets_per_month") private Integer ticketsPerMonth;

  @SerializedName("next_admission_at") private Date nextAdmissionAt;

  @SerializedName("allow_new_tickets_without_tokens") private Boolean allowNewTicketsWithoutTokens;

  @SerializedName("allow_customers_to_manage_autopurchase_settings") private Boolean allowCustomersToManageAutopurchaseSettings;

  @SerializedName("latitude") private Double latitude;

  @SerializedName("longitude") private Double longitude;

  @SerializedName("order_index") private Integer orderIndex;

  /**
   * Upper edge of the bookable window in hours from now; setupAvailableDays treats null as 720.
   */
  @SerializedName("preorder_hours") private Integer preorderHours;

  @SerializedName("require_message") private Boolean requireMessage;

  @SerializedName("warning_text") private String warningText;

  @SerializedName("hide_to_users") private Boolean hideToUsers;

  @SerializedName("schedule_mode") private Integer scheduleMode;

  /**
   * Day strings in "yyyy-MM-dd" form, read only by setupAvailableDays; that method iterates the
   * list directly, so it must be non-null when first called.
   */
  @SerializedName("dates_available_cache") private ArrayList<String> datesAvailableCache;

  /**
   * Lower edge of the bookable window in hours from now; setupAvailableDays treats null as 0.
   */
  @SerializedName("preorder_hours_limit") private Integer preorderHoursLimit;

  @SerializedName("admission_duration_minutes") private Integer admissionDurationMinutes;

  @SerializedName("offer_each_minutes") private Integer offerEachMinutes;

  @SerializedName("only_one_special_per_period") private Boolean onlyOneSpecialPerPeriod;

  @SerializedName("updating_admissions") private Boolean updatingAdmissions;

  @SerializedName("last_admission_at") private String lastAdmissionAt;

  @SerializedName("send_reminder_hours") private Integer sendReminderHours;

  @SerializedName("reminder_by_sms") private Boolean reminderBySms;

  @SerializedName("send_confirmation_request_notifications") private Boolean sendConfirmationRequestNotifications;

  @SerializedName("notify_professional_on_event") private Boolean notifyProfessionalOnEvent;

  @SerializedName("removed") private Boolean removed;

  @SerializedName("image") private Image image;

  @SerializedName("gallery")
  private Gallery gallery;

  /**
   * Nested group object from the payload; getCaption and getActivityGroup read it directly, with
   * no lookup.
   */
  @SerializedName("activities_group")
  private ActivityGroup activityGroup;

  /**
   * Shared result list that grows with each loaded day. The same instance goes to every listener
   * call and getInitialAdmissions, so callers see later pages appear in it.
   */
  @ColumnIgnore private final ArrayList<AdmissionLayer> admissions = new ArrayList<>();
  /**
   * Index into formatedDays of the next day to load. It moves forward only inside the data
   * callback, after admissions arrive.
   */
  @ColumnIgnore private int currentPage = 0;
  /**
   * Null until setupAvailableDays first runs, and never rebuilt afterwards, so later changes to
   * the date fields do not affect it.
   */
  @ColumnIgnore private ArrayList<ActivityDaysTransformer> formatedDays;

  @Override public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Date getStartingDate() {
    return startingDate;
  }

  public void setStartingDate(Date startingDate) {
    this.startingDate = startingDate;
  }

  public Date getEndingDate() {
    return endingDate;
  }

  public void setEndingDate(Date endingDate) {
    this.endingDate = endingDate;
  }

  public Integer getMaxTickets() {
    return maxTickets;
  }

  public void setMaxTickets(Integer maxTickets) {
    this.maxTickets = maxTickets;
  }

  /**
   * Like the other boxed getters, this returns null when the value was absent, so callers must
   * check before unboxing.
   */
  public Boolean isRemoved() {
    return removed;
  }

  public void setRemoved(Boolean removed) {
    this.removed = removed;
  }

  public Integer getCancelMaxHours() {
    return cancelMaxHours;
  }

  public void setCancelMaxHours(Integer cancelMaxHours) {
    this.cancelMaxHours = cancelMaxHours;
  }

  public Boolean isShowAvailability() {
    return showAvailability;
  }

  public void setShowAvailability(Boolean showAvailability) {
    this.showAvailability = showAvailability;
  }

  @Override public Boolean isShowCenterRooms() {
    return showCenterRooms;
  }

  public void setShowCenterRooms(Boolean showCenterRooms) {
    this.showCenterRooms = showCenterRooms;
  }

  public Integer getTokensTypeId() {
    return tokensTypeId;
  }

  public void setTokensTypeId(Integer tokensTypeId) {
    this.tokensTypeId = tokensTypeId;
  }

  public Boolean isOnePerDay() {
    return onePerDay;
  }

  public void setOnePerDay(Boolean onePerDay) {
    this.onePerDay = onePerDay;
  }

  public Boolean isHideIfNotAvailable() {
    return hideIfNotAvailable;
  }

  public void setHideIfNotAvailable(Boolean hideIfNotAvailable) {
    this.hideIfNotAvailable = hideIfNotAvailable;
  }

  public String getBranchBuildingId() {
    return branchBuildingId;
  }

  public void setBranchBuildingId(String branchBuildingId) {
    this.branchBuildingId = branchBuildingId;
  }

  public Boolean isHideEmptyAtCenterCalendar() {
    return hideEmptyAtCenterCalendar;
  }

  public void setHideEmptyAtCenterCalendar(Boolean hideEmptyAtCenterCalendar) {
    this.hideEmptyAtCenterCalendar = hideEmptyAtCenterCalendar;
  }

  public Boolean isMergeAdmissions() {
    return mergeAdmissions;
  }

  public void setMergeAdmissions(Boolean mergeAdmissions) {
    this.mergeAdmissions = mergeAdmissions;
  }

  public String getAdmissionsUpdatedAt() {
    return admissionsUpdatedAt;
  }

  public void setAdmissionsUpdatedAt(String admissionsUpdatedAt) {
    this.admissionsUpdatedAt = admissionsUpdatedAt;
  }

  @Override public Boolean isShowProfessionals() {
    return showProfessionals;
  }

  public void setShowProfessionals(Boolean showProfessionals) {
    this.showProfessionals = showProfessionals;
  }

  public String getActivitiesGroupId() {
    return activitiesGroupId;
  }

  public void setActivitiesGroupId(String activitiesGroupId) {
    this.activitiesGroupId = activitiesGroupId;
  }

  public Boolean isAllowNewTicketsWithoutTokens() {
    return allowNewTicketsWithoutTokens;
  }

  public void setAllowNewTicketsWithoutTokens(Boolean allowNewTicketsWithoutTokens) {
    this.allowNewTicketsWithoutTokens = allowNewTicketsWithoutTokens;
  }

  public Integer getAverageRating() {
    return averageRating;
  }

  public void setAverageRating(Integer averageRating) {
    this.averageRating = averageRating;
  }

  public Integer getTicketsPerMonth() {
    return ticketsPerMonth;
  }

  public void setTicketsPerMonth(Integer ticketsPerMonth) {
    this.ticketsPerMonth = ticketsPerMonth;
  }

  public Date getNextAdmissionAt() {
    return nextAdmissionAt;
  }

  public void setNextAdmissionAt(Date nextAdmissionAt) {
    this.nextAdmissionAt = nextAdmissionAt;
  }

  @Override public Boolean isShowTicketsCount() {
    return showTicketsCount;
  }

  public void setShowTicketsCount(Boolean showTicketsCount) {
    this.showTicketsCount = showTicketsCount;
  }

  @Override public Boolean isAllowCustomersToManageAutopurchaseSettings() {
    return allowCustomersToManageAutopurchaseSettings;
  }

  public void setAllowCustomersToManageAutopurchaseSettings(
      Boolean allowCustomersToManageAutopurchaseSettings) {
    this.allowCustomersToManageAutopurchaseSettings = allowCustomersToManageAutopurchaseSettings;
  }

  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public Integer getOrderIndex() {
    return orderIndex;
  }

  public void setOrderIndex(Integer orderIndex) {
    this.orderIndex = orderIndex;
  }

  public Integer getPreorderHours() {
    return preorderHours;
  }

  public void setPreorderHours(Integer preorderHours) {
    this.preorderHours = preorderHours;
  }

  @Override public Boolean isRequireMessage() {
    return requireMessage;
  }

  public void setRequireMessage(Boolean requireMessage) {
    this.requireMessage = requireMessage;
  }

  @Override public String getWarningText() {
    return warningText;
  }

  public void setWarningText(String warningText) {
    this.warningText = warningText;
  }

  public Boolean isHideToUsers() {
    return hideToUsers;
  }

  public void setHideToUsers(Boolean hideToUsers) {
    this.hideToUsers = hideToUsers;
  }

  public Integer getScheduleMode() {
    return scheduleMode;
  }

  public void setScheduleMode(Integer scheduleMode) {
    this.scheduleMode = scheduleMode;
  }

  public Integer getPreorderHoursLimit() {
    return preorderHoursLimit;
  }

  public void setPreorderHoursLimit(Integer preorderHoursLimit) {
    this.preorderHoursLimit = preorderHoursLimit;
  }

  public Integer getAdmissionDurationMinutes() {
    return admissionDurationMinutes;
  }

  public void setAdmissionDurationMinutes(Integer admissionDurationMinutes) {
    this.admissionDurationMinutes = admissionDurationMinutes;
  }

  public Integer getOfferEachMinutes() {
    return offerEachMinutes;
  }

  public void setOfferEachMinutes(Integer offerEachMinutes) {
    this.offerEachMinutes = offerEachMinutes;
  }

  public Boolean isOnlyOneSpecialPerPeriod() {
    return onlyOneSpecialPerPeriod;
  }

  public void setOnlyOneSpecialPerPeriod(Boolean onlyOneSpecialPerPeriod) {
    this.onlyOneSpecialPerPeriod = onlyOneSpecialPerPeriod;
  }

  public Boolean isUpdatingAdmissions() {
    return updatingAdmissions;
  }

  public void setUpdatingAdmissions(Boolean updatingAdmissions) {
    this.updatingAdmissions = updatingAdmissions;
  }

  public String getLastAdmissionAt() {
    return lastAdmissionAt;
  }

  public void setLastAdmissionAt(String lastAdmissionAt) {
    this.lastAdmissionAt = lastAdmissionAt;
  }

  public Integer getSendReminderHours() {
    return sendReminderHours;
  }

  public void setSendReminderHours(Integer sendReminderHours) {
    this.sendReminderHours = sendReminderHours;
  }

  public Boolean isReminderBySms() {
    return reminderBySms;
  }

  public void setReminderBySms(Boolean reminderBySms) {
    this.reminderBySms = reminderBySms;
  }

  public Boolean isSendConfirmationRequestNotifications() {
    return sendConfirmationRequestNotifications;
  }

  public void setSendConfirmationRequestNotifications(Boolean sendConfirmationRequestNotifications) {
    this.sendConfirmationRequestNotifications = sendConfirmationRequestNotifications;
  }

  public Boolean isNotifyProfessionalOnEvent() {
    return notifyProfessionalOnEvent;
  }

  public void setNotifyProfessionalOnEvent(Boolean notifyProfessionalOnEvent) {
    this.notifyProfessionalOnEvent = notifyProfessionalOnEvent;
  }

  public Image getImage() {
    return image;
  }

  public void setImage(Image image) {
    this.image = image;
  }

  public Gallery getGallery() {
    return gallery;
  }

  public void setGallery(Gallery gallery) {
    this.gallery = gallery;
  }

  public ArrayList<String> getDatesAvailableCache() {
    return datesAvailableCache;
  }

  public void setDatesAvailableCache(ArrayList<String> datesAvailableCache) {
    this.datesAvailableCache = datesAvailableCache;
  }

  @Override public ActivityGroup getActivityGroup() {
    return activityGroup;
  }

  public void setActivityGroup(ActivityGroup activityGroup) {
    this.activityGroup = activityGroup;
  }

  //Layer Methods
  @Override public String getTitle() {
    return getName();
  }

  /**
   * Yields null when no activityGroup is set, because the NullPointerException from the chained
   * call is caught and the initial null is returned.
   */
  @Override public String getCaption() {
    String caption = null;
    try {
      caption = getActivityGroup().getName();
    } catch (NullPointerException npe) {
    }
    return caption;
  }

  @Override public String getResourceType() {
    return "Activity";
  }

  /**
   * The hour count picks the plural form and fills the placeholder. For 1 the singular string is
   * used, and for 24 the plural one is formatted with 24. Unboxing a null cancelMaxHours throws
   * NullPointerException here.
   */
  @Override public String getCancelPolicy() {
    return Timp.getContext()
        .getResources()
        .getQuantityString(R.plurals.booking_details_message_min_cancel, getCancelMaxHours(),
            getCancelMaxHours());
  }

  /**
   * Without a group id the callback fires at once with null. Otherwise it fires with the group
   * name from the repository's onData.
   */
  @Override public void getActivityGroupName(final Layer.OnRetrieveStringCallback callback) {

    if (getActivitiesGroupId() != null) {
      DataManagerImpl.getInstance()
          .getActivityGroupRepository()
          .get(getActivitiesGroupId(), false,
              new DefaultCallback.SingleCache<ActivityGroup>() {
                @Override public void onData(ActivityGroup object) {
                  callback.onStringRetrieved(object.getName());
                }
              });
    } else {
      callback.onStringRetrieved(null);
    }
  }

  /**
   * Returns the live accumulated list, which is empty until the first page has loaded.
   */
  @Override public ArrayList<AdmissionLayer> getInitialAdmissions() {
    return admissions;
  }

  /**
   * Loads the next day in formatedDays. Once currentPage reaches the list size, for example 3 with
   * three days, no request is made and the listener is not called.
   */
  @Override public synchronized void getAdmissions(ActivityLayer.OnAdmissionsListener admissionsListener) {
    setupAvailableDays();

    if (formatedDays.size() > currentPage) {
      getAdmissions(formatedDays.get(currentPage).getDate(), admissionsListener);
    }
  }

  /**
   * The lock covers only issuing the request; onData runs later, when the repository answers, and
   * touches admissions and currentPage without holding it.
   */
  private synchronized void getAdmissions(final String admissionDate,
      final ActivityLayer.OnAdmissionsListener admissionsListener) {

    DataManagerImpl.getInstance()
        .getAdmissionRepository()
        .getActivityAdmissions(getId(), admissionDate,
            new DefaultCallback.MultipleCache<Admission>() {
              @Override public void onData(ArrayList<Admission> admissionList) {

                // Keeps only admissions that start strictly after the current time, so a slot that
                // began a minute ago on today's page is dropped.
                admissionList = Lists.newArrayList(Iterables.filter(admissionList, new Predicate<Admission>() {
                  @Override public boolean apply(Admission admission) {
                    return admission.getStartingAt().after(new Date());
                  }
                }));

                // Sorts earliest first within this page only. Pages are appended in day order, so
                // the overall list stays chronological when formatedDays is.
                Collections.sort(admissionList, new Comparator<Admission>() {
                  @Override public int compare(Admission o1, Admission o2) {
                    return new DateTime(o1.getStartingAt()).compareTo(new DateTime(o2.getStartingAt()));
                  }
                });

                // Appends instead of replacing, so the listener gets every admission loaded so
                // far.
                admissions.addAll(admissionList);

                // If the repository never calls onData, the page stays put, and the next
                // getAdmissions call asks for the same day again.
                currentPage += 1;

                admissionsListener.onGetAdmissionListener(admissions);
              }
            });
  }

  /**
   * Builds the list of bookable days once and caches it. A cached day passes when its start of day
   * falls between the start of day of now plus preorderHoursLimit and the start of day of now plus
   * preorderHours, both ends inclusive.
   */
  @Override public ArrayList<ActivityDaysTransformer> setupAvailableDays(){
    if(formatedDays == null){
      formatedDays = new ArrayList<>();
      // Rounding down to the start of the day decides whether today counts. At 22:00 with a 3-hour
      // limit, now plus 3 hours falls on the next day, so today is excluded.
      long firstDate =
          new DateTime(DateUtils.getDateTimeZone()).plusHours(getPreorderHoursLimit() != null ? getPreorderHoursLimit() : 0)
              .withTimeAtStartOfDay()
              .getMillis();
      // With the 720-hour default, the window closes on the day 30 days from now, and that day
      // itself is included.
      long lastDate = new DateTime(DateUtils.getDateTimeZone()).plusHours(getPreorderHours() != null  ? getPreorderHours() : 720)
              .withTimeAtStartOfDay()
              .getMillis();
      // Uses the same zone as the bounds, so each string's start of day lines up with firstDate
      // and lastDate.
      DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
          .withZone(DateUtils.getDateTimeZone());
      for (String date : getDatesAvailableCache()) {
        long dateMillis = formatter.parseDateTime(date).withTimeAtStartOfDay().getMillis();
        // Keeps the order of datesAvailableCache, so getAdmissions pages through days in the order
        // the server sent them.
        if (firstDate <= dateMillis && dateMillis <= lastDate) {
          formatedDays.add(new ActivityDaysTransformer(date));
        }
      }
    }
    return formatedDays;
  }

  /**
   * Also builds and caches the day list on first use, so a later getAdmissions call reuses the
   * same days.
   */
  @Override public Boolean hasAvailableDays() {
    return !setupAvailableDays().isEmpty();
  }

  @Override
  public void getBranchBuildingName(final Layer.OnRetrieveStringCallback onRetrieveStringCallback) {
    // On success the branch name is passed on. On error the shared generic_empty string is passed
    // instead, so the callback is called either way.
    DataManagerImpl.getInstance()
        .getBranchBuilding(getBranchBuildingId(), false,
            new DefaultCallback.SingleCache<BranchBuilding>() {
              @Override public void onData(BranchBuilding object) {
                onRetrieveStringCallback.onStringRetrieved(object.getName());
              }

              @Override public void onError(ErrorResponse errorBody) {
                // Runs the base callback's error handling before answering the caller.
                super.onError(errorBody);
                onRetrieveStringCallback.onStringRetrieved(
                    Timp.getContext().getString(R.string.generic_empty));
              }
            });
  }

  /**
   * Copies into a list typed by the interface, because Java generics do not let an
   * ArrayList<Activity> be used as an ArrayList<ActivityLayer>. The elements are the same objects,
   * and the given list is left unchanged.
   */
  public static ArrayList<ActivityLayer> fromList(ArrayList<Activity> arrayList) {
    ArrayList<ActivityLayer> newArrayList = new ArrayList<>();
    newArrayList.addAll(arrayList);
    return newArrayList;
  }
}
