/*
 * Drives the saved filter picker for one project. The arguments pass the project and section to
 * the filter editor and pass the selection to the filter listener and the item processor. The
 * paginated and single-entity callbacks both feed processorDelegate, and a shared
 * IdOrderComparator orders both the pages and the processor's sort.
 */
package com.zalvalin.projects.core.filter.picker.presenter

import android.os.Bundle
import app.filter.saved.FilterEditor
import app.filter.saved.SavedFilterListener
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.filter.SavedFilterList
import com.zalvalin.projects.core.ordering.IdOrderComparator
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.filter.picker.Presenter
import com.zalvalin.projects.core.filter.picker.PresenterView
import com.zalvalin.projects.core.filter.picker.model.ProjectTasksFilterPickerArguments
import com.zalvalin.projects.core.filter.picker.model.SavedFilterPickerDelegate
import com.zalvalin.projects.core.filter.picker.model.SavedFilterUiModel
import com.zalvalin.projects.core.filter.picker.model.SavedFilterUiModelProcessor

/**
 * A presenter that manages the saved filter picker scenario.
 */
class SavedFilterPickerPresenter constructor(

	private val filtersInteractor: FilterEditor,
	private val filterByIdInteractor: SavedFilterListener,
	private val processorDelegate: SavedFilterPickerDelegate

) : BasePickerFragment<PresenterView, ProjectTasksFilterPickerArguments, SavedFilterUiModel>(), Presenter {

	/**
	 * The same ordering state is used by the paginated callback and by the sort in onCreate.
	 */
	private val selectionState = IdOrderComparator<SavedFilterUiModel>()

	private inner class FilterListLoadCallback : EntityDataBinding<SavedFilter, List<SavedFilter>>(processorDelegate) {

		override fun toPrimaryData(entity: SavedFilter): List<SavedFilter> {
			return listOf(entity)
		}
	}

	/**
	 * The shared selectionState orders the loaded pages the same way as the sort in onCreate.
	 */
	private inner class FilterByIdLoadCallback : OrderedPageBinding<Long, SavedFilterList, SavedFilter>(
		selectionState, processorDelegate, true
	), FilterEditor.FilterEditorListener

	override fun onBindArguments(bundle: Bundle?, arguments: ProjectTasksFilterPickerArguments) {

		super.onBindArguments(bundle, arguments)

		filtersInteractor.setProjectId(arguments.projectId)
		filtersInteractor.setSection(arguments.section)
		// selectedIds comes from listOfNotNull(selectedId), so it holds at most one ID.
		val selectedId = arguments.selectedIds.firstOrNull()
		selectedId?.let { filterByIdInteractor.selectFilter(it) }

		// When an item's id matches, the processor moves that item to the top of each mapped list.
		processor.selectedId = selectedId
	}

	override fun onViewCreated(view: PresenterView) {

		super.onViewCreated(view)

		attachItemsListener()
	}

	override fun onViewDestroyed() {

		super.onViewDestroyed()

		refresh()
	}

	private val processor get() = processorProvider.value

	/**
	 * The cast throws ClassCastException if the delegate's primary processor is of another type.
	 */
	private val processorProvider = lazy(LazyThreadSafetyMode.NONE) {
		processorDelegate.primary as SavedFilterUiModelProcessor
	}

	override fun resetData() {
		processorDelegate.reset()
	}

	/**
	 * The paginated callback is registered on filtersInteractor, and the single-entity callback is
	 * bound to filterByIdInteractor.
	 */
	override fun onInitComponents() {
		registerPaginatedInteractor(filtersInteractor, FilterByIdLoadCallback())
		bindInteractor(filterByIdInteractor, FilterListLoadCallback())
	}

	override fun onCreate(bundle: Bundle?) {

		super.onCreate(bundle)

		processor.sort(selectionState)
	}

	override fun getPickerAdapter() = processorDelegate

	override fun shouldRefreshOnResume() = true

	override fun showsDefaultItems(): Boolean {

		// Selection {7} returns true, while an empty selection or {-1} returns false.
		return with(selection) { size() > 0 && !isSelected(-1L) }
	}

	override fun isMultiSelect() = false

}
