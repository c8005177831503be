/*
 * Turns a failed Retrofit response into an error category and a readable message. The constructor
 * reads the body as JSON and joins its "errors" array into one string. A 400 response with a true
 * payment flag becomes PAYMENT_METHOD_ERROR, and any other parsed body becomes UNKNONW. Read or
 * parse failures set the exception type and leave the message null.
 */
package com.beldavik.model.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldavik.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ResourceError {
  private static final String ARG_PAYMENT_METHOD_ERROR = "payment_method_error";

  public enum Type {
    PAYMENT_METHOD_ERROR, JSON_EXCEPTION, IO_EXCEPTION, UNKNONW
  }

  private Type errorType;
  private String errorMessage;

  public ResourceError(Response response) {

    try {
      // The body stream can be read only once, so the raw text is kept here and later replaced by
      // the joined message.
      errorMessage = response.errorBody().string();

      JSONObject errorJSON = new JSONObject(errorMessage);

      // A body without an "errors" key makes get throw JSONException, which ends in JSON_EXCEPTION
      // with a null message.
      ArrayList<String> errors = new Gson().fromJson(errorJSON.get("errors").toString(),
          new TypeToken<ArrayList<String>>() {
          }.getType());
      // For example, ["Card declined","Expired"] becomes "Card declined, Expired".
      errorMessage = TextUtils.join(", ", errors);

      // Short-circuit means the flag is read only on a 400; a 400 body without the key is UNKNONW.
      if (response.code() == 400 && errorJSON.optBoolean(ARG_PAYMENT_METHOD_ERROR)) {
        errorType = Type.PAYMENT_METHOD_ERROR;
      }else {
        errorType = Type.UNKNONW;
      }

    } catch (JSONException je) {
      LogUtils.d("Unable to get error (JSONException)");
      errorType = Type.JSON_EXCEPTION;
      errorMessage = null;
    } catch (IOException ioe) {
      LogUtils.d("Unable to get error (IOException)");
      errorType = Type.IO_EXCEPTION;
      errorMessage = null;
    }
  }

  public Type getErrorType(){
    return errorType;
  }

  @Nullable public String getErrorMessage(){
    return errorMessage;
  }
}
