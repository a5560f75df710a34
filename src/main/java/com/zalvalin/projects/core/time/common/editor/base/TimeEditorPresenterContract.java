package com.zalvalin.projects.core.time.common.editor.base;

import app.settings.projectdefaults.TimeRangeCalculator;
import com.zalvalin.projects.core.picker.base.ProjectDetailPresenterContract;
import com.zalvalin.projects.core.time.common.editor.TimeEditorView;

public interface TimeEditorPresenterContract<I extends TimeRangeCalculator> extends ProjectDetailPresenterContract<I, TimeEditorView, TimeEditorPresenterContract.TimeEditorPresenterCallbacks> {
    long getEntityId();

    void hideEditor();

    void setEntityId(long entityId);

    /**
     * Adds onEntityIdChanged to the project name events inherited from ProjectNameListener.
     */
    public interface TimeEditorPresenterCallbacks extends ProjectDetailPresenterContract.ProjectNameListener {
        void onEntityIdChanged(long entityId);
    }
}
