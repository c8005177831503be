/*
 * Lazily created, process-wide entry point to the REST backend. It builds one Retrofit ApiService,
 * hands that service to the caching repositories, and forwards all other requests straight to it.
 * Every call is asynchronous through enqueue. The custom callback executor makes every callback
 * run on the Android main thread, so handlers may update views directly.
 */
package com.beldavik.model.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.SuscriptionPayment;
import com.beldavik.model.data.model.User;
import com.beldavik.model.network.ApiService;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.repository.ActivityGroupRepository;
import com.beldavik.model.repository.AdmissionRepository;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataManagerImpl {
  private static DataManagerImpl instance;

  private final ApiService apiService;
  private final ActivityGroupRepository activityGroupRepository;
  private final AdmissionRepository admissionRepository;

  /**
   * Synchronized so that two threads cannot both see null and build two services. The first call
   * needs the Timp context to resolve api_url.
   */
  public static synchronized DataManagerImpl getInstance() {
    if (instance == null) {
      instance = new DataManagerImpl();
    }
    return instance;
  }

  private DataManagerImpl() {
    // Gson maps snake_case JSON keys to camelCase fields and parses timestamps that carry a zone
    // offset such as +01:00 (the XXX pattern).
    apiService = new Retrofit.Builder()
        .baseUrl(Timp.getContext().getString(R.string.api_url))
        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            .create()))
        .callbackExecutor(new Executor() {
          // Posts each Retrofit callback to the main looper, so every DefaultCallback handler runs
          // on the UI thread.
          @Override public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
          }
        })
        .build()
        .create(ApiService.class);
    // Both repositories share this one service; because the manager is a singleton, their
    // in-memory caches live for the whole process.
    activityGroupRepository = new ActivityGroupRepository(apiService);
    admissionRepository = new AdmissionRepository(apiService);
  }

  public ActivityGroupRepository getActivityGroupRepository() {
    return activityGroupRepository;
  }

  public AdmissionRepository getAdmissionRepository() {
    return admissionRepository;
  }

  /**
   * Always issues a network request, because no cache sits in front of branch buildings.
   */
  public void getBranchBuilding(String id, boolean forceRefresh,
      DefaultCallback.SingleCache<BranchBuilding> callback) {
    apiService.getBranchBuilding(id).enqueue(callback);
  }

  /**
   * The page number becomes the page query parameter; the pagination totals come back in response
   * headers, which MultiplePaginationCache reads.
   */
  public void getSuscriptionPayments(int page,
      DefaultCallback.MultiplePaginationCache<SuscriptionPayment> callback) {
    apiService.getSuscriptionPayments(page).enqueue(callback);
  }

  public void paySuscriptionPayment(String id,
      DefaultCallback.SingleCache<SuscriptionPayment> callback) {
    apiService.paySuscriptionPayment(id).enqueue(callback);
  }

  public void getCurrentUser(DefaultCallback.SingleCache<User> callback) {
    apiService.getCurrentUser().enqueue(callback);
  }

  public void deleteSession(DefaultCallback.SingleCache<Void> callback) {
    apiService.deleteSession().enqueue(callback);
  }
}
