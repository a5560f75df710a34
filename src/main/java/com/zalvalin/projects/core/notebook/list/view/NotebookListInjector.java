/*
 * Fills NotebookListFragment's presenter field with a NotebookDetailsPresenter and its
 * textFilterPresenter field with a NotebookItemListener, each by a direct field write that
 * overwrites any earlier value.
 */
package com.zalvalin.projects.core.notebook.list.view;

import com.zalvalin.projects.core.notebook.details.contract.NotebookDetailsPresenter;
import com.zalvalin.projects.core.notebook.details.contract.NotebookItemListener;

public final class NotebookListInjector {

    public static void injectPresenter(final NotebookListFragment instance, final NotebookDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(final NotebookListFragment instance, final NotebookItemListener navigator) {
        instance.textFilterPresenter = navigator;
    }
}
