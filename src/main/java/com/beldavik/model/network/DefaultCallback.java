/*
 * Base Retrofit callback that splits every outcome three ways. A 2xx response goes to onSuccess,
 * any other response is wrapped in ErrorResponse and sent to onError, and a transport failure
 * reaches onFailure, which only logs by default. The nested SingleCache, MultipleCache and
 * MultiplePaginationCache classes turn a success into one onData call carrying the parsed body.
 */
package com.beldavik.model.network;

import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.util.LogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DefaultCallback<T> implements Callback<T> {

  protected abstract void onSuccess(Response<T> response);

  public void onError(ErrorResponse errorBody) {
    LogUtils.d("API error " + errorBody.getErrorType() + ": " + errorBody.getErrorMessage());
  }

  @Override public void onResponse(Call<T> call, Response<T> response) {
    // isSuccessful covers codes 200 to 299; a 204 response or an empty body reaches onData as
    // null.
    if (response.isSuccessful()) {
      onSuccess(response);
    } else {
      onError(new ErrorResponse(response));
    }
  }

  @Override public void onFailure(Call<T> call, Throwable t) {
    LogUtils.d("API call failed: " + t);
  }

  public abstract static class SingleCache<T> extends DefaultCallback<T> {
    public abstract void onData(T object);

    @Override protected void onSuccess(Response<T> response) {
      onData(response.body());
    }
  }

  public abstract static class MultipleCache<T> extends DefaultCallback<ArrayList<T>> {
    public abstract void onData(ArrayList<T> list);

    @Override protected void onSuccess(Response<ArrayList<T>> response) {
      onData(response.body());
    }
  }

  public abstract static class MultiplePaginationCache<T> extends DefaultCallback<ArrayList<T>> {
    public abstract void onData(ArrayList<T> data, Integer currentPage, Integer totalCount,
        Integer totalPages);

    /**
     * Pagination totals come from response headers rather than the body; any header that is absent
     * is passed as null.
     */
    @Override protected void onSuccess(Response<ArrayList<T>> response) {
      onData(response.body(), header(response, "X-Page"), header(response, "X-Total"),
          header(response, "X-Total-Pages"));
    }

    private static Integer header(Response<?> response, String name) {
      String value = response.headers().get(name);
      // A missing header yields null rather than a default, and a non-numeric value throws
      // NumberFormatException. For example, "X-Total-Pages: 5" yields 5.
      return value == null ? null : Integer.valueOf(value);
    }
  }
}
