/*
 * Base for the Robolectric tests. Each test starts a local backend from JSON, can launch
 * MainActivity, and records in switches every ScreenSwitchEvent type posted on the default
 * EventBus. Helpers find views in the activity, read their text or visibility, and click them
 * while running the main looper. waitFor keeps running the looper until replies from the backend
 * have landed. tearDown stops the activity in reverse lifecycle order and then stops the backend.
 */
package com.beldavik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.view.MainActivity;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs the app against the backend stand-in at the api_url setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected Backend backend;
  protected MainActivity activity;
  /**
   * onScreenSwitchEvent fills this in post order; tests clear it to ignore switches made during
   * setup.
   */
  protected final List<ScreenSwitchEvent.FragmentType> switches = new ArrayList<>();
  private ActivityController<MainActivity> controller;

  /** Starts the stand-in on the given JSON, or on stubs/data.json when it is null. */
  protected void startBackend(String json) throws Exception {
    // The parsed JSON becomes the backend's data and is served at the app's api_url, so the app's
    // own requests reach it.
    backend = new Backend(json == null ? Backend.read("stubs/data.json")
        : JsonParser.parseString(json).getAsJsonObject(), Timp.getContext().getString(R.string.api_url));
  }

  protected void launch() throws Exception {
    startBackend(null);
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    EventBus.getDefault().register(this);
  }

  @Subscribe public void onScreenSwitchEvent(ScreenSwitchEvent event) {
    switches.add(event.getFragmentType());
  }

  /** Runs the main looper until the condition holds, failing after ten seconds. */
  protected void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    // The condition is checked before the deadline, so one that already holds returns without
    // idling. The sleep gives network threads time to post their callbacks before the looper runs
    // them.
    while (!condition.call()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(10);
      idle();
    }
  }

  protected void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected <T extends View> T view(int id) {
    return activity.findViewById(id);
  }

  protected String text(int id) {
    TextView view = view(id);
    // Gives null for a missing view, so callers can compare an expected string with equals and no
    // null check.
    return view == null ? null : view.getText().toString();
  }

  protected boolean shown(int id) {
    View view = view(id);
    return view != null && view.isShown();
  }

  /** Clicks, then lets the main looper run (ButterKnife re-enables clicks there). */
  protected void click(View view) {
    view.performClick();
    idle();
  }

  protected void click(int id) {
    click(view(id));
  }

  @After public void tearDown() {
    EventBus.getDefault().unregister(this);
    if (controller != null) {
      // Runs only if launch got as far as building the activity.
      controller.pause().stop().destroy();
    }
    if (backend != null) {
      backend.stop();
    }
  }
}
