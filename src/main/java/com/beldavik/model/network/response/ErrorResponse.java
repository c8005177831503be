package com.beldavik.model.network.response;

import com.beldavik.model.data.ResourceError;

import retrofit2.Response;

/** The error of a failed API response, parsed by ResourceError. */
public class ErrorResponse extends ResourceError {
  public ErrorResponse(Response response) {
    super(response);
  }
}
