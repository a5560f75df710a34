/*
 * Drives a multi-select tag picker. Tag lists from the TagListView interactor arrive through
 * TagResponse and are handed to the processor, which onCreate sets to sort by case-insensitive
 * name. The resulting models come back through TagResult to update the picker items. The processor
 * also serves as the picker's repository, and attachView starts listening for item changes after
 * the base attach.
 */
package com.zalvalin.projects.core.tag.selection.presenter

import android.os.Bundle
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.tag.TagListView
import entity.repository.Repository
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.tag.selection.model.IgnoreCaseNameComparator
import com.zalvalin.projects.core.tag.selection.model.TagSelectionProcessor
import com.zalvalin.projects.core.tag.selection.model.TagSelectionUiModel
import com.zalvalin.projects.core.tags.selection.ProjectPresenterContract

internal class TagSelectionPresenter(
        private val processor: TagSelectionProcessor,
        private val interactor: TagListView)
    : BasePickerFragment<ProjectPresenterContract, PickerBaseState, TagSelectionUiModel>() {

    override fun getPickerAdapter(): Repository<*, List<TagSelectionUiModel>> = processor

    /**
     * The base teardown runs first, and refresh is called after it.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()

        refresh()
    }

    override fun onInitComponents() {
        bindInteractor(interactor, TagResponse())
    }

    override fun createAdapter(): Repository.LoadListener<List<TagSelectionUiModel>> {
        return TagResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The comparator is set once, on creation, so later lists from the processor use name
        // order.
        processor.sort(IgnoreCaseNameComparator())
    }

    override fun attachView(view: ProjectPresenterContract) {
        super.attachView(view)

        attachItemsListener()
    }

    /**
     * Left empty so that a reset keeps the current data.
     */
    override fun resetData() {
        // do nothing
    }

    override fun isMultiSelect() = true

    private inner class TagResponse : ProcessorBinding(), DataCallback<List<Tag>> {

        override fun onData(data: List<Tag>, params: DataParams) {
            showTagsFrom(data, params.forceRefresh)
        }
    }

    private inner class TagResult : ModelListBinding<TagSelectionUiModel>() {
        override fun onDataChanged(data: List<TagSelectionUiModel>) {
            updateItems(data)
        }
    }

    /**
     * The processor's getKey turns the raw tags into what onUploadProgress takes, passed along
     * with the request's forceRefresh flag.
     */
    private fun showTagsFrom(data: List<Tag>, forceRefresh: Boolean) {
        val processed = processor.getKey(data)
        onUploadProgress(processed, forceRefresh)
    }
}
