/*
 * View contract that combines five interfaces and adds one call, selectNotebook, which takes a
 * notebook id.
 */
package com.zalvalin.projects.core.notebook.selector;

import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;

import view.callback.DialogController;
import view.callback.ToggleControl;

public interface NotebookSelectorView extends ItemSource, DialogController, IdSelectionListener, ToggleControl, MentionContract {

    void selectNotebook(long notebookId);
}
