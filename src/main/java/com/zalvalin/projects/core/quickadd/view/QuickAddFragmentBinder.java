/*
 * Injects the quick-add presenter by assigning it straight to the fragment's presenter field,
 * which must be visible from this package.
 */
package com.zalvalin.projects.core.quickadd.view;

import com.zalvalin.projects.core.quickadd.presenter.QuickAddTasksContract;

public final class QuickAddFragmentBinder {

    public static void bindPresenter(QuickAddTasksFragment view, QuickAddTasksContract presenter) {
        view.presenter = presenter;
    }
}
