/*
 * Presenter contract bound to ProjectDetailView that combines four inherited contracts.
 */
package com.zalvalin.projects.core.projects.list;

import com.zalvalin.projects.core.picker.base.star.ProjectSelectionListener;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.formatting.ActivityResultListener;
import com.zalvalin.projects.core.loading.ItemPresenter;

public interface ProjectPresenterView extends MentionsPresenter<ProjectDetailView>, ItemPresenter<ProjectDetailView>, ProjectSelectionListener, ActivityResultListener {
   /**
    * This is the only method declared here rather than inherited.
    */
   void showContent();
}
