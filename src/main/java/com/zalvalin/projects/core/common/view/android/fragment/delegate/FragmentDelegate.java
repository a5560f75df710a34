package com.zalvalin.projects.core.common.view.android.fragment.delegate;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zalvalin.projects.core.status.LoadStatus;
import com.zalvalin.ui.components.view.messages.ContainerIdProvider;

/**
 * The screen that a {@link ProjectsFragmentDelegate} serves: the art and texts of its empty state
 * for each status, whether the network is up and a text filter is active, and its view resuming.
 */
public interface FragmentDelegate extends ContainerIdProvider {
    @DrawableRes
    int getStartPosition(LoadStatus status);

    @StringRes
    int getEndPosition(LoadStatus status);

    @StringRes
    int getCenterPosition(LoadStatus status);

    boolean isNetworkAvailable();

    boolean isActive();

    void onViewResumed();
}
