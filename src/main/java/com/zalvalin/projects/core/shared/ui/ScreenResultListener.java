package com.zalvalin.projects.core.shared.ui;

import com.zalvalin.projects.core.formatting.ActivityResultListener;

/**
 * Gets the results of the screens it opens, and the screen's add action that opens one.
 */
public interface ScreenResultListener extends ActivityResultListener {

    void onAddClicked();
}
