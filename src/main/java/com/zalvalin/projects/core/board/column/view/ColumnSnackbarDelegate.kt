/*
 * Fragment delegate built around a ForwardingSnackbarViewDelegate, with an accessor that returns
 * that same snackbar delegate typed as the forwarding class.
 */
package com.zalvalin.projects.core.board.column.view

import com.zalvalin.projects.core.common.view.android.ForwardingSnackbarViewDelegate
import com.zalvalin.projects.core.common.view.android.fragment.delegate.ProjectsFragmentDelegate

class ColumnSnackbarDelegate : ProjectsFragmentDelegate(snackbarViewDelegate = ForwardingSnackbarViewDelegate()) {
    fun forwardingSnackbarDelegate (): ForwardingSnackbarViewDelegate {
        return snackbarViewDelegate as ForwardingSnackbarViewDelegate
    }
}
