/*
 * Presenter contract for task items shown in a TaskDetailsView. It joins mentions, actions and
 * activity results with list edits by task id or index, control of the selected id, and the
 * current item id.
 */
package com.zalvalin.projects.core.board.tasks;

import com.zalvalin.projects.core.common.view.activityresult.ActivityResultListener;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.board.cardlist.CardUiModel;

public interface TaskItemContract extends MentionsPresenter<TaskDetailsView>, ActionListener, ActivityResultListener {

    void removeItem(long taskId);

    void setItemAt(int index, CardUiModel item);

    void addItem(CardUiModel item);

    void clearSelection();

    void setSelectedId(long taskId);

    long getItemId();
}
