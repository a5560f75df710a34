/*
 * View contract, generic over its item view type, that adds three project calls on top of the
 * inherited presenter and action contracts.
 */
package com.zalvalin.projects.core.activity.product;

import android.content.res.Resources;

import com.zalvalin.projects.core.productactivity.ProductActivityUiModel;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.ui.action.ActionListener;
import app.ui.list.KeyExtractor;

public interface ProjectsListView<T extends ProjectsListItemView> extends MentionsPresenter<T>, ActionListener {
    void setProjectId(long projectId);

    void showProject(ProductActivityUiModel project);

    /**
     * Builds a key extractor from the given resources; a fresh resources object is passed in on
     * each call.
     */
    KeyExtractor<Object> createAdapter(Resources resources);
}
