/*
 * Writes the given presenter straight into the activity's package-visible presenter field,
 * replacing any value already there.
 */
package com.zalvalin.projects.core.launcher;

import com.zalvalin.projects.core.launcher.contract.LauncherPresenter;

public final class LauncherActivityInjector {

  public static void injectPresenter(BaseLauncherActivity activity, LauncherPresenter presenter) {
    activity.presenter = presenter;
  }
}
