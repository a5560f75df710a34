/*
 * View contract for a screen that either shows a list of secondary FAB entries or an empty state,
 * and reports whether it is still loading.
 */
package com.zalvalin.projects.core.home3;

import com.zalvalin.projects.core.common.view.fab.FabController.SecondaryFab;
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentListener;
import com.zalvalin.projects.core.compose.ComposeView;
import com.zalvalin.projects.core.resources.Enablable;
import com.zalvalin.projects.core.ui.view.VisibilityView;

import java.util.List;

public interface ActivityView extends VisibilityView, FragmentListener, Enablable, ComposeView {

  /**
   * Receives the whole list in one call rather than item by item.
   */
  void showActivities(List<SecondaryFab> activities);

  void showEmptyState();

  boolean isLoading();
}
