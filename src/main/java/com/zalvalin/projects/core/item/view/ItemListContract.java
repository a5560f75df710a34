package com.zalvalin.projects.core.item.view;

import app.ui.feedback.SnackbarHelper;
import com.zalvalin.projects.core.timetracking.timer.BundleCallback;
import com.zalvalin.projects.core.timetracking.timer.DurationCallback;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.ui.view.ViewFactory;
import com.zalvalin.ui.components.dialog.AlertDialogFragment;
import com.zalvalin.ui.components.view.label.LabelProvider;
import view.callback.DialogController;

/**
 * Contract of an item list.
 */
public interface ItemListContract<ItemIdentifier> extends IdSelectionListener,
        SnackbarHelper,
        DialogController,
        LabelProvider,
        ViewFactory<ItemIdentifier>,
        AlertDialogFragment.ClickListener,
        AlertDialogFragment.CancelListener,
        BundleCallback,
        DurationCallback,
        ItemListView {
}
