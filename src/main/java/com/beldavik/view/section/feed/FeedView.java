package com.beldavik.view.section.feed;

import com.beldavik.model.data.model.User;
import com.beldavik.view.section.BaseView;

public interface FeedView extends BaseView {
  /** A null user means there is no session. */
  void setUser(User user);
}
