/*
 * Combines selection, empty-state, dialog, snackbar, feedback, count, visibility, comment and
 * mention callbacks into one task list view. It adds calls for checking rows, showing filters,
 * messages and errors, switching tabs and listing sort orders.
 */
package com.zalvalin.projects.core.task.list;

import app.tasks.contract.TaskListContract.SortOrder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import view.callback.DialogController;
import app.ui.feedback.FeedbackListener;
import app.ui.feedback.SnackbarHelper;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments;
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsCallbacks;
import com.zalvalin.projects.core.ui.comment.CommentView;
import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.projects.core.compose.ComposeView;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.ui.view.CountView;
import com.zalvalin.projects.core.ui.view.VisibilityView;
import java.util.List;

/**
 * Callbacks related to tasks list
 */
public interface TasksView extends
        IdSelectionListener,
        ComposeView,
        ItemSource,
        DialogController,
        SnackbarHelper,
        TaskDetailsCallbacks,
        CountView,
        FeedbackListener,
        VisibilityView,
        CommentView,
        MentionContract {

    /**
     * Addresses a row by int index rather than by a long id.
     */
    void setItemChecked(int index, boolean checked);

    void showFilter(int size, TaskCreatorArguments args);

    void showMessage(CharSequence message);

    void onReady(Function0<Unit> block);

    void showError(CharSequence error);

    void selectTab(int index);

    /**
     * items uses an upper-bound wildcard, so callers may pass a list of any SortOrder subtype and
     * implementations can only read from it; the selected order is passed as a separate argument.
     */
    void showItems(int index, List<? extends SortOrder> items, SortOrder selected);

}
