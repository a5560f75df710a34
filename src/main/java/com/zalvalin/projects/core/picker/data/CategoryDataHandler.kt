/*
 * Passes categories on to the categorized projects processor: each list that arrives through
 * CategoryCallback is counted as the processor's categories data. The errorDelegate goes to the
 * ErrorDelegatingPresenter base.
 */
package com.zalvalin.projects.core.picker.data

import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.paging.ErrorDelegatingPresenter
import com.zalvalin.projects.core.project.list.data.CategorizedProjectsProcessor
import app.category.list.CategoryListener

class CategoryDataHandler(errorDelegate: ErrorCallback,
                          private val processor: CategorizedProjectsProcessor) :
    ErrorDelegatingPresenter(errorDelegate),
    CategoryListener.CategoryCallback {

    /**
     * Stored as the processor's secondary data under its categories key.
     */
    override fun onSecondaryData(data: List<Category>) {
        processor.countSecondary(CategorizedProjectsProcessor.categoriesKey, data)
    }
}
