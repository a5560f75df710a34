package com.zalvalin.projects.core.notebook.details.sort

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.notebook.Notebook
import io.reactivex.Scheduler

class NotebookItemsProcessor(
    converter: NotebookItemUiModelConverter
) : SimpleModelCache<Notebook, NotebookItemUiModel>(converter) {

    /**
     * A getter, so BaseLoader.scheduler() is called on each access rather than stored once.
     */
    override val scheduler: Scheduler
        get() = BaseLoader.scheduler()
}
