/*
 * Callback contract receiving the Bundle from which settings state is restored.
 */
package com.zalvalin.projects.core.settings.view;

import android.os.Bundle;

public interface SettingsStateListener {
  void onStateRestored(Bundle savedState);
}
