/*
 * Presenter contract for the launcher screen, bound to LauncherView through SavedStateLifecycle,
 * that opens a project by id or handles a launch URI.
 */
package com.zalvalin.projects.core.launcher.contract;

import android.net.Uri;

import com.zalvalin.projects.core.launcher.LauncherView;
import app.lifecycle3.SavedStateLifecycle;

public interface LauncherPresenter
    extends
    SavedStateLifecycle<LauncherView> {

  /**
   * Interface fields are implicitly public static final, and this one is not a compile-time
   * constant, so it is computed when the interface is initialised and always holds true.
   */
  boolean initialized = initialize();

  static boolean initialize() {
    // Touches the holder so it is initialised together with the interface
    InstanceHolder holder = InstanceHolder.INSTANCE;
    return true;
  }

  void openItem(long projectId);

  void handleDeepLink(Uri launchUri);

  final class InstanceHolder {
    static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {
    }
  }
}
