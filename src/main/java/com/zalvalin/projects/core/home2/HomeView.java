/*
 * Home screen view contract. It combines many listener and feedback interfaces, including the item
 * list contract keyed by PageType, with page-level operations. These cover refreshing, scrolling
 * to the top, back and resume handling, selecting a page by long id, rendering a HomeScreenModel,
 * and showing or hiding a page loading state.
 */
package com.zalvalin.projects.core.home2;

import app.ui.feedback.FeedbackListener;
import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;
import com.zalvalin.projects.core.home3.ActivityView;
import com.zalvalin.projects.core.comment.callback.CommentCallback;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.globalhome.model.HomeScreenModel;
import com.zalvalin.projects.core.globalhome.model.PageType;
import com.zalvalin.projects.core.item.view.ItemListContract;
import com.zalvalin.projects.core.people.edit.EditListener;
import com.zalvalin.projects.core.status.StatusListener;
import com.zalvalin.projects.core.task.list.global.ListCallbacks;
import view.callback.DialogController;
import view.callback.ToggleControl;

public interface HomeView extends StatusListener,
        DialogController,
        FeedbackListener,
        ToastHelper,
        ItemSource,
        ActivityView,
        ToggleControl,
        EditListener,
        SnackbarHelper,
        ItemListContract<PageType>,
        CommentCallback,
        ListCallbacks {

    void refresh();

    void scrollToTop();

    void onResumeView();

    void onBackPressed();

    void selectPage(long pageId);

    void showPage(HomeScreenModel screenModel);
    
    void showPageLoading();

    void hidePageLoading();
}
