/*
 * Tells whether the device runs API level 23 (Marshmallow) or lower.
 */
package com.zalvalin.projects.core.util;

import android.os.Build;

public final class ApiLevel {

  public static boolean isMarshmallowOrLower() {
    return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
  }
}
