/*
 * Describes a navigation request that is built fluently and posted on the default EventBus.
 * Subscribers such as the main activity read the fragment type, plus the optional id, string
 * object and resource type, to decide which screen to show.
 */
package com.beldavik.events;

import com.beldavik.view.transition.TransitionHolder;

import org.greenrobot.eventbus.EventBus;

public class ScreenSwitchEvent {

  public enum FragmentType {
    FEED, PROFILE, IN_APP_LIST, WEB_VIEW, PROFILE_INFORMATION, PROFILE_PASSWORD,
    PROFILE_PAYMENT_METHOD, PROFILE_NOTIFICATION_SETTINGS, VOUCHERS, TICKETS, NOTIFICATIONS
  }

  private final FragmentType fragmentType;
  private String id;
  private String stringObject;
  private String resourceType;
  private TransitionHolder transitionHolder;

  private ScreenSwitchEvent(FragmentType fragmentType) {
    this.fragmentType = fragmentType;
  }

  /**
   * This is the only way to create an event, because the constructor is private; chain the setters
   * on the result and finish with show().
   */
  public static ScreenSwitchEvent to(FragmentType fragmentType) {
    return new ScreenSwitchEvent(fragmentType);
  }

  public ScreenSwitchEvent setId(String id) {
    this.id = id;
    return this;
  }

  public ScreenSwitchEvent setStringObject(String stringObject) {
    this.stringObject = stringObject;
    return this;
  }

  public ScreenSwitchEvent setResourceType(String resourceType) {
    this.resourceType = resourceType;
    return this;
  }

  public ScreenSwitchEvent setTransitionHolder(TransitionHolder transitionHolder) {
    this.transitionHolder = transitionHolder;
    return this;
  }

  public FragmentType getFragmentType() {
    return fragmentType;
  }

  public String getId() {
    return id;
  }

  public String getStringObject() {
    return stringObject;
  }

  public String getResourceType() {
    return resourceType;
  }

  /**
   * Delivers this event to every subscriber registered on the default bus; if no subscriber is
   * registered, no screen changes.
   */
  public void show() {
    EventBus.getDefault().post(this);
  }
}
