package com.zalvalin.projects.core.messages.presenter

import app.category.list.CategoryListener
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.core.messages.model.TaskItemListPresenter
import com.zalvalin.projects.core.paging.ErrorDelegatingPresenter
import com.zalvalin.projects.core.progress.upload.ErrorCallback

/**
 * Hands the categories of the messages loaded so far to the list's processor, which sets each
 * row's category; errors go to the delegate.
 */
class CategoriesCallback(
    errorDelegate: ErrorCallback,
    private val processor: TaskItemListPresenter
) : ErrorDelegatingPresenter(errorDelegate), CategoryListener.CategoryCallback {

    override fun onSecondaryData(data: List<Category>) {
        processor.setCategories(data)
    }
}
