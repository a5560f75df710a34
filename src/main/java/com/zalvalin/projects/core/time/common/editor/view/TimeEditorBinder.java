/*
 * Writes a presenter into the presenter field of a TimeEditorFragment. The type parameters require
 * the presenter's view type to match the fragment's, so a mismatched pairing fails to compile.
 */
package com.zalvalin.projects.core.time.common.editor.view;

import com.zalvalin.projects.core.resultkey.ResultKey;
import com.zalvalin.projects.core.time.common.editor.TimeEditorContract;
import com.zalvalin.projects.core.time.common.editor.base.TimeEditorPresenterBase;

public final class TimeEditorBinder {
    public static <ViewType extends TimeEditorContract<Result>, Presenter extends TimeEditorPresenterBase<ViewType>, Result extends ResultKey> void setPresenter(TimeEditorFragment<ViewType, Presenter, Result> fragment, Presenter presenter) {
        fragment.presenter = presenter;
    }
}
