/*
 * Opens a link string in the context of a given Activity.
 */
package com.zalvalin.projects.core.analytics;

import android.app.Activity;

public interface LinkNavigator {

    void navigate(Activity activity, String link);
}
