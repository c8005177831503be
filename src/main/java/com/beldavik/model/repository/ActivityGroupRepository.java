/*
 * Fetches activity groups by id and keeps each result in an in-memory map, so later requests for
 * the same id are answered immediately from the cache.
 */
package com.beldavik.model.repository;

import com.beldavik.model.data.model.ActivityGroup;
import com.beldavik.model.network.ApiService;
import com.beldavik.model.network.DefaultCallback;

import java.util.HashMap;

public class ActivityGroupRepository {
  private final ApiService apiService;
  private final HashMap<String, ActivityGroup> groups = new HashMap<>();

  public ActivityGroupRepository(ApiService apiService) {
    this.apiService = apiService;
  }

  public void get(final String id, boolean forceRefresh,
      final DefaultCallback.SingleCache<ActivityGroup> callback) {
    // A cache hit calls onData before get returns. With forceRefresh set, the cache is bypassed
    // and the entry is overwritten when the new result arrives.
    if (!forceRefresh && groups.containsKey(id)) {
      callback.onData(groups.get(id));
      return;
    }
    apiService.getActivityGroup(id).enqueue(new DefaultCallback.SingleCache<ActivityGroup>() {
      @Override public void onData(ActivityGroup group) {
        // Runs through the main-thread callback executor, so writes to the unsynchronized map
        // happen on the UI thread.
        groups.put(id, group);
        callback.onData(group);
      }
    });
  }
}
