/*
 * Presenter contract bound to a TaskDetailView through SavedStateLifecycle. It reacts to drawer
 * opening and closing, header and footer clicks and section removal, and it receives strings as a
 * StringListener. TaskDetailViewBinder injects it into NavigationDrawerView.
 */
package com.zalvalin.projects.core.task.detail;

import app.listener.StringListener;

import com.zalvalin.projects.core.list.item.TaskDetailItem;

import app.lifecycle3.SavedStateLifecycle;

public interface TaskDetailPresenter extends SavedStateLifecycle<TaskDetailView>, StringListener {

    void onDrawerOpened();

    void onHeaderClicked();

    void onStart2();

    void onDrawerClosed();

    boolean closeDrawerIfOpen();

    void removeSection(TaskDetailItem listEntry);

    void onFooterClicked();
}
