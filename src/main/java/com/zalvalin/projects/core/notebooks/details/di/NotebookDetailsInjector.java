package com.zalvalin.projects.core.notebooks.details.di;

import com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsFragment;

/**
 * The notebook details screen's injector, built by CoreComponent2.createNotebookDetailsInjector.
 */
public interface NotebookDetailsInjector {
    void inject(NotebookDetailsFragment fragment);
}
