/*
 * Wraps a non-2xx Retrofit response in the ResourceError type, which DefaultCallback then passes
 * to onError.
 */
package com.beldavik.model.network.response;

import com.beldavik.model.data.ResourceError;

import retrofit2.Response;

public class ErrorResponse extends ResourceError {
  public ErrorResponse(Response response) {
    super(response);
  }
}
