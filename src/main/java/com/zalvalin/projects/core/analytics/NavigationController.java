/*
 * An event logger that can also open links from an Activity and be dismissed.
 */
package com.zalvalin.projects.core.analytics;

import android.app.Activity;

public interface NavigationController extends EventLogger {

    void navigate(Activity activity, String link);

    void dismiss();
}
