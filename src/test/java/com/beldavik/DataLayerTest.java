/*
 * Tests the data model under the shared app test base: windows of available days, admissions
 * fetched one day at a time, group and building names looked up on the backend, cancel policy
 * text, and error bodies read into ResourceError. All dates are built from one now, cut to whole
 * seconds, so the strings and hour differences come out exact.
 */
package com.beldavik;

import static org.junit.Assert.*;

import com.beldavik.model.data.ResourceError;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.helper.ActivityDaysTransformer;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.joda.time.DateTime;
import org.junit.Test;
import retrofit2.Response;

public class DataLayerTest extends AppTest {
  private final DateTime now = DateTime.now().withMillisOfSecond(0);

  private String day(int plusDays) {
    return now.plusDays(plusDays).toString("yyyy-MM-dd");
  }

  private Activity activity(String json, String... dates) {
    Activity activity = new Gson().fromJson(json, Activity.class);
    activity.setDatesAvailableCache(new ArrayList<>(Arrays.asList(dates)));
    return activity;
  }

  private static List<String> days(Activity activity) {
    List<String> days = new ArrayList<>();
    for (ActivityDaysTransformer day : activity.setupAvailableDays()) {
      days.add(day.getDate());
    }
    return days;
  }

  @Test public void availableDaysKeepTheWindow() {
    // With a 24 hour limit and a 48 hour window, dates today to today+3 keep only today+1 and
    // today+2. With no limits, yesterday and today+31 are dropped, leaving today and today+30. A
    // single date 40 days ahead leaves no available day.
    assertEquals(Arrays.asList(day(1), day(2)), days(activity(
        "{'preorder_hours_limit':24,'preorder_hours':48}", day(0), day(1), day(2), day(3))));
    assertEquals(Arrays.asList(day(0), day(30)), days(activity("{}", day(-1), day(0), day(30), day(31))));
    assertFalse(activity("{}", day(40)).hasAvailableDays());
  }

  /** An admission hours from now, in the backend's JSON. */
  private String at(int hours) {
    return "{'starting_at':'" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
        .format(now.plusHours(hours).toDate()) + "'}";
  }

  private List<Long> hours(List<AdmissionLayer> admissions) {
    List<Long> hours = new ArrayList<>();
    for (AdmissionLayer admission : admissions) {
      // Whole hours from now by integer division. The result is exact because now has zero millis
      // and at moves it by whole hours, printed to the second.
      hours.add((admission.getStartingAt().getTime() - now.getMillis()) / 3600000);
    }
    return hours;
  }

  @Test public void admissionsLoadOneDayAtATime() throws Exception {
    // Day 0 lists admissions at +2, -2 and +1 hours, out of order; day 1 has one at +30.
    startBackend("{'admissions':{'a1':{'" + day(0) + "':[" + at(2) + "," + at(-2) + "," + at(1)
        + "],'" + day(1) + "':[" + at(30) + "]}}}");
    Activity activity = activity("{'id':'a1'}", day(0), day(1));
    List<List<Long>> results = new ArrayList<>();
    for (int call = 1; call <= 3; call++) {
      // The first call loads day 0, drops the past admission and sorts the rest to [1, 2]. The
      // second adds day 1 to give [1, 2, 30]. After the third call the checks find neither a third
      // result nor a third request, which is why loaded stops at 2.
      activity.getAdmissions(list -> results.add(hours(list)));
      final int loaded = Math.min(call, 2);
      waitFor(() -> results.size() == loaded);
    }
    assertEquals(Arrays.asList(Arrays.asList(1L, 2L), Arrays.asList(1L, 2L, 30L)), results);
    assertEquals(2, backend.requests.size());
  }

  @Test public void namesComeFromTheBackend() throws Exception {
    startBackend(null);
    List<String> names = new ArrayList<>();
    // With no group id the callback runs at once with null, so no wait is needed; the later
    // lookups answer asynchronously, and the unknown building id 404 yields a dash.
    activity("{}").getActivityGroupName(names::add);
    assertEquals(1, names.size());
    activity("{'activities_group_id':'1'}").getActivityGroupName(names::add);
    waitFor(() -> names.size() == 2);
    activity("{'branch_building_id':'1'}").getBranchBuildingName(names::add);
    waitFor(() -> names.size() == 3);
    activity("{'branch_building_id':'404'}").getBranchBuildingName(names::add);
    waitFor(() -> names.size() == 4);
    assertEquals(Arrays.asList(null, "Yoga", "Central building", "-"), names);
  }

  @Test public void cancelPolicyAndCaption() {
    assertEquals("You can cancel up to 1 hour before it starts",
        activity("{'cancel_max_hours':1}").getCancelPolicy());
    assertEquals("You can cancel up to 24 hours before it starts",
        activity("{'cancel_max_hours':24}").getCancelPolicy());
    assertEquals("Yoga", activity("{'activities_group':{'name':'Yoga'}}").getCaption());
    assertNull(activity("{}").getCaption());
  }

  @Test public void resourceErrorReadsTheErrorBody() {
    // Messages are joined with a comma and space. The type is PAYMENT_METHOD_ERROR only when
    // payment_method_error is set and UNKNONW otherwise, a 500 included; a body that is not JSON
    // gives JSON_EXCEPTION.
    ResourceError payment = error(400, "{'errors':['a','b'],'payment_method_error':true}");
    assertEquals(ResourceError.Type.PAYMENT_METHOD_ERROR, payment.getErrorType());
    assertEquals("a, b", payment.getErrorMessage());
    ResourceError noFlag = error(400, "{'errors':['a']}");
    assertEquals(ResourceError.Type.UNKNONW, noFlag.getErrorType());
    assertEquals("a", noFlag.getErrorMessage());
    assertEquals(ResourceError.Type.UNKNONW, error(500, "{'errors':['a']}").getErrorType());
    assertEquals(ResourceError.Type.JSON_EXCEPTION, error(502, "Bad gateway").getErrorType());
  }

  private static ResourceError error(int code, String body) {
    // Single quotes are swapped for double ones, so the bodies above can be written as JSON inside
    // Java strings.
    return new ResourceError(Response.error(code,
        ResponseBody.create(MediaType.parse("application/json"), body.replace('\'', '"'))));
  }
}
