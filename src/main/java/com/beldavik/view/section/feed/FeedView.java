/*
 * Lets the feed presenter hand its screen a user, or null when loading failed.
 */
package com.beldavik.view.section.feed;

import com.beldavik.model.data.model.User;
import com.beldavik.view.section.BaseView;

public interface FeedView extends BaseView {
  void setUser(User user);
}
