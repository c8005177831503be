/*
 * Lets the profile presenter fill the header: a title, a subtitle, and an image URL passed
 * together with the title.
 */
package com.beldavik.view.section.profile;

import com.beldavik.view.section.BaseView;

public interface ProfileView extends BaseView {
  void setTitle(String title);

  void setSubtitle(String subtitle);

  void setImage(String imageUrl, String title);
}
