/*
 * Loads the current user when data is set up and pushes it to the FeedView. On a failed load the
 * error first gets the callback's default handling, and then the view is still told, with null as
 * the user.
 */
package com.beldavik.view.section.feed;

import android.content.Context;

import com.beldavik.model.data.model.User;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.view.section.BasePresenter;

public class FeedPresenter extends BasePresenter<FeedView> {

  public FeedPresenter(Context context) {
    super(context);
  }

  @Override protected void setupData() {
    dataManager.getCurrentUser(new DefaultCallback.SingleCache<User>() {
      @Override public void onData(User user) {
        setUser(user);
      }
      @Override public void onError(ErrorResponse errorBody) {
        super.onError(errorBody);
        setUser(null);
      }
    });
  }

  private void setUser(User user) {
    // The view may be detached by the time the callback runs; a null view simply drops the result.
    if (getView() != null) {
      getView().setUser(user);
    }
  }
}
