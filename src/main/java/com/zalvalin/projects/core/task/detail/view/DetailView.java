/*
 * Declares what a task detail view must do by merging ten callback and view interfaces, and adds
 * five operations of its own: showing a draft subtask, setting the task id, showing a loading
 * state, an image, and time logs.
 */
package com.zalvalin.projects.core.task.detail.view;

import android.net.Uri;

import com.zalvalin.projects.core.callback.CollapseCallback;
import com.zalvalin.projects.core.common.detail.DetailHostView;
import com.zalvalin.projects.core.attachment.FileAttachCallback;
import com.zalvalin.projects.core.list.listener.ClickListener;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsContract;
import com.zalvalin.projects.core.task.detail.TaskDetailsView;
import com.zalvalin.projects.core.subtasks.model.DraftSubtask;
import com.zalvalin.projects.core.timer.list.presenter.TimeEntryCallbacks;

import project.details.ProjectIdentified;
import app.ui.html.HtmlRenderer;

public interface DetailView extends MentionsPresenter<TaskDetailsContract>, CollapseCallback, ActionListener, TaskDetailsView, HtmlRenderer.TextSource, TimeEntryCallbacks, FileAttachCallback, ClickListener, DetailHostView, ProjectIdentified {
  static final class InstanceHolder {
    static final InstanceHolder INSTANCE = new InstanceHolder();

    /**
     * The private constructor leaves INSTANCE as the only holder object.
     */
    private InstanceHolder() {}
  }

  // Initialising the interface also initialises InstanceHolder.
  public static final boolean started = start();

  /**
   * Reading InstanceHolder.INSTANCE makes the holder class initialise, and the method then returns
   * true in every case, which becomes the value of started.
   */
  static boolean start() {
    InstanceHolder holder = InstanceHolder.INSTANCE;
    return true;
  }

  void showDetails(DraftSubtask draft);

  void setTaskId(long taskId);

  void showLoading();

  void showImage(Uri uri);

  void showTimeLogs(long taskId);
}
