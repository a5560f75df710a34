/*
 * Stores the injected string in SettingsFragment's accountPreferencesName field.
 */
package com.zalvalin.projects.core.settings.view;

public final class SettingsFragmentInjector {
  public static void injectSettingsTag(SettingsFragment instance, String settingsTag) {
    instance.accountPreferencesName = settingsTag;
  }
}
