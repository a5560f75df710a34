/*
 * Writes the injected TextPresenter into SettingsActivity's presenter field, which cannot be
 * private for this access.
 */
package com.zalvalin.projects.core.settings.view;

import com.zalvalin.projects.core.version.TextPresenter;

public final class SettingsActivityInjector {
  public static void injectSettingsPresenter(SettingsActivity instance,
      TextPresenter settingsPresenter) {
    instance.presenter = settingsPresenter;
  }
}
