/*
 * Receives a NotebookDetailsFragment through onDetailsShown; implementers decide what to do with
 * it.
 */
package com.zalvalin.projects.core.notebook.details;

import com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsFragment;

public interface NotebookDetailsCallback {

  void onDetailsShown(NotebookDetailsFragment fragment);
}
