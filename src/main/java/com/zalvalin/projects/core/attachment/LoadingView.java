/*
 * Adds a hideLoading command to the progress updates inherited from ProgressView.
 */
package com.zalvalin.projects.core.attachment;

import com.zalvalin.projects.core.ui.progress.ProgressView;

public interface LoadingView extends ProgressView {

    void hideLoading();
}
