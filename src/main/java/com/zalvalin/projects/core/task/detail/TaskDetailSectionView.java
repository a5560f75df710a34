/*
 * View contract for a task detail section. On top of three inherited interfaces, it adds paired
 * loading, expand and enable toggles, plus empty and error displays.
 */
package com.zalvalin.projects.core.task.detail;

import com.zalvalin.projects.core.people.edit.EditListener;
import com.zalvalin.projects.core.account.switcher2.HomeNavigation;
import com.zalvalin.projects.core.task.list.global.ListCallbacks;

public interface TaskDetailSectionView extends EditListener, ListCallbacks, HomeNavigation {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    void expand();

    void collapse();

    void enable();

    void disable();
}
