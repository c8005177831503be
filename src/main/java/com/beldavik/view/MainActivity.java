/*
 * Single host activity that swaps fragments in frameLayoutMainContent in response to
 * ScreenSwitchEvents posted on the EventBus. It starts on the feed and pushes the profile, in-app
 * list and web view screens onto the back stack. Returning to the feed clears the back stack. Its
 * menu items post the same events instead of switching fragments directly. It also owns the
 * GoogleApiClient that fragments reach through GoogleApiBridge.
 */
package com.beldavik.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.common.api.GoogleApiClient;
import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.view.helper.GoogleApiBridge;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.payment_list.InAppListFragment;
import com.beldavik.view.section.profile.ProfileFragment;
import com.beldavik.view.section.web_view.WebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity implements GoogleApiBridge {

  private GoogleApiClient googleApiClient;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    googleApiClient = new GoogleApiClient();
    // Stays registered until onDestroy, so events still arrive while the activity is stopped.
    EventBus.getDefault().register(this);
    // Adds the feed only on first creation; after recreation, the fragment manager restores the
    // previous fragments itself.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.frameLayoutMainContent, FeedFragment.newInstance())
          .commit();
    }
  }

  @Override protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override public GoogleApiClient getGoogleApiClient() {
    return googleApiClient;
  }

  @Subscribe public void onScreenSwitchEvent(ScreenSwitchEvent event) {
    Fragment fragment;
    switch (event.getFragmentType()) {
      case FEED:
        // Popping every entry leaves the feed, which was added without addToBackStack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return;
      case PROFILE:
        fragment = ProfileFragment.newInstance();
        break;
      case IN_APP_LIST:
        fragment = InAppListFragment.newInstance();
        break;
      case WEB_VIEW:
        fragment = WebViewFragment.newInstance(event.getResourceType(), event.getId(),
            event.getStringObject());
        break;
      // The remaining fragment types open no screen in this handler.
      default:
        return;
    }
    // Added to the back stack so that Back returns to the previous screen.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.frameLayoutMainContent, fragment)
        .addToBackStack(null)
        .commit();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.actionProfile) {
      ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.PROFILE).show();
      return true;
    }
    if (item.getItemId() == R.id.actionInAppList) {
      ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.IN_APP_LIST).show();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
