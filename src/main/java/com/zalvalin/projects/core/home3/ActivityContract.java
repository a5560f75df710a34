package com.zalvalin.projects.core.home3;

import android.content.Intent;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.resources.Enablable;

public interface ActivityContract extends SavedStateLifecycle<ActivityView>, Enablable {

  // Forces the companion singleton to be created when the interface is initialised
  Companion COMPANION = Companion.INSTANCE;

  void refresh();

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onItemSelected(int position);

  boolean isActive();

  /**
   * Holds no state, and its private constructor keeps INSTANCE as the only instance ever created.
   */
  final class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {}
  }
}
