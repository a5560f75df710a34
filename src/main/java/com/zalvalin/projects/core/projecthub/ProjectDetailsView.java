/*
 * View contract that merges list, toggle, snackbar, status, navigation, paging, click and dialog
 * roles with its own callbacks for the title, hiding loading, going back and showing category
 * details. Its item list is keyed by ProjectHubTab through ItemListContract. Because it extends
 * ProjectNameView, it passes the instanceof check in ProjectDetailBasePresenter.showProjectName,
 * so names from the store reach it there.
 */
package com.zalvalin.projects.core.projecthub;

import view.callback.DialogController;
import view.callback.ToggleControl;
import app.ui.feedback.SnackbarHelper;
import com.zalvalin.projects.core.base.input.click.ClickListener;
import com.zalvalin.projects.core.listing.PageListener;
import com.zalvalin.projects.core.base.screen.list.ScreenListView;
import com.zalvalin.projects.core.status.StatusListener;
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.navigation.ItemNavigator;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.project.tile.ProjectHubTab;
import com.zalvalin.projects.core.item.view.ItemListContract;
import com.zalvalin.projects.core.ui.view.ItemListView;

public interface ProjectDetailsView
    extends ScreenListView, ToggleControl,
        ItemSource, DialogController, SnackbarHelper,
        StatusListener, ProjectNameView, ItemListContract<ProjectHubTab>,
        ItemListView, ItemNavigator, PageListener, ClickListener {

  void showTitle(String name);

  void hideLoading();

  void navigateBack();

  void showDetails(CategoryInfoUiModel uiModel);
}
