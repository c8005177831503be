/*
 * Starts paying one subscription payment as soon as an instance is constructed, so creating the
 * object is the action itself. The request goes through the data manager. On success, on an API
 * error and on a network failure alike, it dismisses the view's blocking loader and then reports
 * through the purchase callback.
 */
package com.beldavik.model.manager;

import android.content.Context;

import com.beldavik.model.data.model.SuscriptionPayment;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.view.section.BaseView;

import retrofit2.Call;

public class TimpProcess {

  public interface OnNewPurchaseCallback {
    void onSuccess();

    void onFailure();
  }

  public TimpProcess(Context context, final BaseView view, String id,
      final OnNewPurchaseCallback callback) {
    DataManagerImpl.getInstance()
        .paySuscriptionPayment(id, new DefaultCallback.SingleCache<SuscriptionPayment>() {
          @Override public void onData(SuscriptionPayment payment) {
            hideLoading(view);
            callback.onSuccess();
          }

          @Override public void onError(ErrorResponse errorBody) {
            // Calling super keeps the default error logging before failure is reported.
            super.onError(errorBody);
            hideLoading(view);
            callback.onFailure();
          }

          @Override public void onFailure(Call<SuscriptionPayment> call, Throwable t) {
            super.onFailure(call, t);
            hideLoading(view);
            callback.onFailure();
          }
        });
  }

  /**
   * Tolerates a null view, so the purchase callback still runs when no view is present.
   */
  private static void hideLoading(BaseView view) {
    if (view != null) {
      view.hideHardLoadingView();
    }
  }
}
