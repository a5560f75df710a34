/*
 * Saved-state lifecycle bound to ProjectNameView, plus one setter that takes the project id.
 */
package com.zalvalin.projects.core.projects.tab;

import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import app.lifecycle3.SavedStateLifecycle;

public interface ProjectTabPresenter extends SavedStateLifecycle<ProjectNameView> {
    void setProjectId(long projectId);
}
