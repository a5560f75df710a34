/*
 * Reads the system haptic feedback setting and plays vibration patterns, with each public entry
 * point delegating to one private helper. The setting check returns false rather than throwing
 * when the setting is missing or cannot be read, so callers can use the result directly.
 */
package com.zalvalin.projects.core.util;

import android.content.ContentResolver;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import app.log.Logger;

public final class HapticUtils {

  public static final boolean isHapticFeedbackEnabled(ContentResolver contentResolver) {
    return readHapticSetting(contentResolver);
  }

  public static final void vibrate(Vibrator vibrator, long[] vibrationPattern) {
    vibrateWaveform(vibrator, vibrationPattern);
  }

  private static final void vibrateWaveform(Vibrator vibrator, long[] vibrationPattern) {
    // API 26 and later take a VibrationEffect, while older versions use the raw pattern overload;
    // in both, a repeat index of -1 plays the pattern once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(
          VibrationEffect.createWaveform(vibrationPattern, -1));
    } else {
      vibrator
          .vibrate(vibrationPattern, -1);
    }
  }

  private static final boolean readHapticSetting(ContentResolver contentResolver) {
    boolean shouldVibrate;
    try {
      // Only a stored value of exactly 1 enables feedback, so 0 or any other value yields false.
      shouldVibrate =
          Settings.System.getInt(
              contentResolver, "haptic_feedback_enabled") == 1;
    } catch (Exception e) {
      // A missing setting is logged at info level and any other failure as an error; both fall
      // back to false.
      if (e instanceof Settings.SettingNotFoundException) {
        Logger.info("Haptic feedback system setting not found, disabling");
      } else {
        Logger.error(e, "Exception while retrieving haptic feedback system setting");
      }
      shouldVibrate = false;
    }

    return shouldVibrate;
  }
}
