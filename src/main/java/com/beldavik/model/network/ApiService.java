/*
 * Retrofit declaration of the REST endpoints, relative to the api_url base. Each method returns an
 * unstarted Call, which DataManagerImpl or a repository enqueues. @Path arguments fill URL
 * segments, and page and date become query parameters.
 */
package com.beldavik.model.network;

import com.beldavik.model.data.model.ActivityGroup;
import com.beldavik.model.data.model.Admission;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.SuscriptionPayment;
import com.beldavik.model.data.model.User;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
  @GET("users/me") Call<User> getCurrentUser();

  @DELETE("session") Call<Void> deleteSession();

  @GET("suscription_payments")
  Call<ArrayList<SuscriptionPayment>> getSuscriptionPayments(@Query("page") int page);

  /**
   * POST with no body; the updated payment returned by the server reaches onData.
   */
  @POST("suscription_payments/{id}/pay")
  Call<SuscriptionPayment> paySuscriptionPayment(@Path("id") String id);

  @GET("activity_groups/{id}") Call<ActivityGroup> getActivityGroup(@Path("id") String id);

  /**
   * For example, activityId "7" requests activities/7/admissions with the date added as a query
   * parameter.
   */
  @GET("activities/{id}/admissions")
  Call<ArrayList<Admission>> getActivityAdmissions(@Path("id") String activityId,
      @Query("date") String date);

  @GET("branch_buildings/{id}") Call<BranchBuilding> getBranchBuilding(@Path("id") String id);
}
