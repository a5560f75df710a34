package com.zalvalin.projects.core.notebook.detail.model

import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.core.comment.processor.PeopleAwareProcessor

/**
 * The notebook details screen's primary processor: a notebook to its summary, content and comments section.
 */
class NotebookDetailsUiModelProcessor(entityConverter: NotebookDetailsUiModelConverter) :
    PeopleAwareProcessor<Notebook, NotebookDetailsUiModel>(entityConverter)
