package com.beldavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.beldavik.model.data.ResourceError;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.helper.ActivityDaysTransformer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    Activity window = activity("{\"preorder_hours_limit\":24,\"preorder_hours\":48}",
        day(0), day(1), day(2), day(3));
    assertEquals(Arrays.asList(day(1), day(2)), days(window));

    Activity defaults = activity("{}", day(-1), day(0), day(30), day(31));
    assertEquals(Arrays.asList(day(0), day(30)), days(defaults));

    assertFalse(activity("{}", day(40)).hasAvailableDays());
  }

  @Test public void admissionsLoadOneDayAtATime() throws Exception {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
    JsonObject days = new JsonObject();
    days.add(day(0), admissions(format, now.plusHours(2), now.minusHours(2), now.plusHours(1)));
    days.add(day(1), admissions(format, now.plusHours(30)));
    JsonObject data = JsonParser.parseString("{\"admissions\":{}}").getAsJsonObject();
    data.getAsJsonObject("admissions").add("a1", days);
    startBackend(data);

    Activity activity = activity("{\"id\":\"a1\"}", day(0), day(1));
    List<List<AdmissionLayer>> results = new ArrayList<>();
    activity.getAdmissions(list -> results.add(new ArrayList<>(list)));
    waitFor(() -> results.size() == 1);
    activity.getAdmissions(list -> results.add(new ArrayList<>(list)));
    waitFor(() -> results.size() == 2);
    activity.getAdmissions(list -> results.add(new ArrayList<>(list)));

    assertEquals(Arrays.asList(now.plusHours(1), now.plusHours(2)), startTimes(results.get(0)));
    assertEquals(Arrays.asList(now.plusHours(1), now.plusHours(2), now.plusHours(30)),
        startTimes(results.get(1)));
    assertEquals(2, backend.requests.size());
  }

  private static JsonArray admissions(SimpleDateFormat format, DateTime... startingAt) {
    JsonArray array = new JsonArray();
    for (DateTime time : startingAt) {
      JsonObject admission = new JsonObject();
      admission.addProperty("starting_at", format.format(time.toDate()));
      array.add(admission);
    }
    return array;
  }

  private static List<DateTime> startTimes(List<AdmissionLayer> admissions) {
    List<DateTime> times = new ArrayList<>();
    for (AdmissionLayer admission : admissions) {
      times.add(new DateTime(admission.getStartingAt()));
    }
    return times;
  }

  @Test public void namesComeFromTheBackend() throws Exception {
    startBackend();
    List<String> names = Collections.synchronizedList(new ArrayList<String>());
    activity("{}").getActivityGroupName(names::add);
    assertEquals(Collections.singletonList(null), names);

    activity("{\"activities_group_id\":\"1\"}").getActivityGroupName(names::add);
    waitFor(() -> names.size() == 2);
    activity("{\"branch_building_id\":\"1\"}").getBranchBuildingName(names::add);
    waitFor(() -> names.size() == 3);
    activity("{\"branch_building_id\":\"404\"}").getBranchBuildingName(names::add);
    waitFor(() -> names.size() == 4);
    assertEquals(Arrays.asList(null, "Yoga", "Central building", "-"), names);
  }

  @Test public void cancelPolicyCaptionAndList() {
    assertEquals("You can cancel up to 1 hour before it starts",
        activity("{\"cancel_max_hours\":1}").getCancelPolicy());
    assertEquals("You can cancel up to 24 hours before it starts",
        activity("{\"cancel_max_hours\":24}").getCancelPolicy());
    assertEquals("Yoga", activity("{\"activities_group\":{\"name\":\"Yoga\"}}").getCaption());
    assertNull(activity("{}").getCaption());
    Activity activity = activity("{}");
    assertSame(activity, Activity.fromList(new ArrayList<>(Arrays.asList(activity))).get(0));
  }

  @Test public void resourceErrorReadsTheErrorBody() {
    ResourceError payment = error(400, "{\"errors\":[\"a\",\"b\"],\"payment_method_error\":true}");
    assertEquals(ResourceError.Type.PAYMENT_METHOD_ERROR, payment.getErrorType());
    assertEquals("a, b", payment.getErrorMessage());
    ResourceError noFlag = error(400, "{\"errors\":[\"a\"]}");
    assertEquals(ResourceError.Type.JSON_EXCEPTION, noFlag.getErrorType());
    assertNull(noFlag.getErrorMessage());
    assertEquals(ResourceError.Type.UNKNONW, error(500, "{\"errors\":[\"a\"]}").getErrorType());
    assertEquals(ResourceError.Type.JSON_EXCEPTION, error(502, "Bad gateway").getErrorType());
  }

  private static ResourceError error(int code, String body) {
    return new ResourceError(Response.error(code,
        ResponseBody.create(MediaType.parse("application/json"), body)));
  }
}
