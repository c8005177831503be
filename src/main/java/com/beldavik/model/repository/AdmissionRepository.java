/*
 * Fetches the admissions for an activity on a given date and caches each list in memory under a
 * combined key. No refresh option exists, so a key is fetched once and then served from the cache
 * for the life of the repository.
 */
package com.beldavik.model.repository;

import com.beldavik.model.data.model.Admission;
import com.beldavik.model.network.ApiService;
import com.beldavik.model.network.DefaultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class AdmissionRepository {
  private final ApiService apiService;
  private final HashMap<String, ArrayList<Admission>> admissions = new HashMap<>();

  public AdmissionRepository(ApiService apiService) {
    this.apiService = apiService;
  }

  public void getActivityAdmissions(String activityId, String date,
      final DefaultCallback.MultipleCache<Admission> callback) {
    // The key joins both arguments; for example, activity "12" and date "d" give "12/d".
    final String key = activityId + "/" + date;
    if (admissions.containsKey(key)) {
      // Hands out a copy, so callers can modify their list without touching the cached one.
      callback.onData(new ArrayList<>(admissions.get(key)));
      return;
    }
    apiService.getActivityAdmissions(activityId, date)
        .enqueue(new DefaultCallback.MultipleCache<Admission>() {
          @Override public void onData(ArrayList<Admission> list) {
            // Stores its own copy for the same reason, independent of the list passed to the
            // caller.
            admissions.put(key, new ArrayList<>(list));
            callback.onData(list);
          }
        });
  }
}
