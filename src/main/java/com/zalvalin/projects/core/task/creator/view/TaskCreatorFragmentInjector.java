/*
 * Assigns three injected dependencies to TaskCreatorFragment fields, one per static method. Names
 * differ: injectTextScanner fills textScannerAnalytics with a TextScanView, and
 * injectTaskCreatorRouter fills textScannerPresenter with an ImagePickerPresenter.
 */
package com.zalvalin.projects.core.task.creator.view;

import com.zalvalin.projects.core.draft.ImagePickerPresenter;
import com.zalvalin.projects.core.taskcreator.path.TaskDetailFieldsScreen;
import com.zalvalin.projects.core.textscan.view.analytics.TextScanView;

public final class TaskCreatorFragmentInjector {
  public static void injectTaskCreatorPresenter(TaskCreatorFragment instance,
      TaskDetailFieldsScreen taskCreatorPresenter) {
    instance.taskCreatorPresenter = taskCreatorPresenter;
  }

  public static void injectTextScanner(TaskCreatorFragment instance,
      TextScanView textScanner) {
    instance.textScannerAnalytics = textScanner;
  }

  public static void injectTaskCreatorRouter(TaskCreatorFragment instance,
      ImagePickerPresenter taskCreatorRouter) {
    instance.textScannerPresenter = taskCreatorRouter;
  }
}
