/*
 * Presenter contract for the theme screen, bound to a ThemeActivityView through the saved-state
 * lifecycle, that also receives activity results and actions and reacts to a theme chosen by id or
 * by index.
 */
package com.zalvalin.projects.core.board;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.core.common.view.activityresult.ActivityResultListener;
import com.zalvalin.projects.core.formatting.BetaView;
import com.zalvalin.projects.core.ui.action.ActionListener;

public interface ThemeContract extends SavedStateLifecycle<ThemeActivityView>,
        BetaView<ThemeActivityView>,
        ActivityResultListener,
        ActionListener {

    void onThemeSelected(long selectedThemeId);

    void onThemeIndexChanged(int themeIndex);
}
