/*
 * Item list view that adds a boolean flag setter to the snackbar, dialog and label capabilities.
 */
package com.zalvalin.projects.core.item.view;

import app.ui.feedback.SnackbarHelper;
import com.zalvalin.ui.components.view.label.LabelProvider;
import view.callback.DialogController;

/**
 * View which represents an item list.
 */
public interface ItemListView extends SnackbarHelper, DialogController, LabelProvider {

    void setFlag(boolean newFlagState);
}
