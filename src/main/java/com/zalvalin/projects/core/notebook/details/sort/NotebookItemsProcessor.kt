package com.zalvalin.projects.core.notebook.details.sort

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.notebook.Notebook
import io.reactivex.Scheduler

class NotebookItemsProcessor(
    converter: NotebookItemUiModelConverter
) : SimpleModelCache<Notebook, NotebookItemUiModel>(converter) {

    /**
     * Cache work runs on BaseLoader's shared scheduler, asked for on each call.
     */
    override fun release(): Scheduler = BaseLoader.scheduler()
}
