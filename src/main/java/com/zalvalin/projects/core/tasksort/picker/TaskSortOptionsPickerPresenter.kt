/*
 * Drives a single-choice sort-order picker. When arguments are bound, it turns each offered sort
 * order into a titled picker item, hands those items to the view on state restore, and returns the
 * chosen id as a TaskSortOptionsPickerResult. No repository adapter is used, so items come only
 * from the arguments.
 */
package com.zalvalin.projects.core.tasksort.picker

import android.os.Bundle
import android.os.Parcelable
import app.tasks.contract.TaskListContract.SortOrder
import entity.repository.Repository
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.picker.result.BasePickerItem
import com.zalvalin.projects.core.picker.result.SimplePickerItem
import com.zalvalin.projects.core.tasksort.result.SortOptionsContract
import com.zalvalin.projects.core.tasksort.result.SortableListView
import com.zalvalin.projects.core.tasksort.result.TaskSortOptionsPickerResult
import com.zalvalin.projects.core.tasksort.arguments.TaskSortOptionsPickerArguments

internal class TaskSortOptionsPickerPresenter :
    BasePickerFragment<SortOptionsContract, TaskSortOptionsPickerArguments, BasePickerItem>(),
    SortableListView {

    override fun isMultiSelect(): Boolean = false

    override fun getPickerAdapter(): Repository<*, List<BasePickerItem>>? = null

    override fun canPick(): Boolean = false

    private var models: List<BasePickerItem> = emptyList()

    private val items get() = models

    /**
     * Only the four listed orders have titles. Any other order reaching here throws, which fails
     * binding if its id is among the offered ids.
     */
    private val SortOrder.titleResId: Int
        get() = when (this) {
            SortOrder.USER_MANUAL_ORDER -> StringIds.userManualOrder
            SortOrder.DUE_DATE_OLDEST_FIRST -> StringIds.dueDateOldestFirst
            SortOrder.DUE_DATE_NEWEST_FIRST -> StringIds.dueDateNewestFirst
            SortOrder.PRIORITY -> StringIds.priority
            else -> throw IllegalArgumentException(
                "'$name' does not have a title and so is unsupported in the " +
                    "${SortOptionsContract::class.simpleName}"
            )
        }

    /**
     * Calls requireView(), so items can only be built while the view exists.
     */
    private fun SortOrder.getTitle() =
        requireView().getSortLabel(titleResId)

    private fun SortOrder.asItem(): BasePickerItem =
        SimplePickerItem(
            id = id,
            title = getTitle()
        )

    override fun onBindArguments(
        savedInstanceState: Bundle?,
        arguments: TaskSortOptionsPickerArguments
    ) {
        super.onBindArguments(savedInstanceState, arguments)

        // Iterates SortOrder.values(), so items follow enum declaration order rather than the
        // order of availableOptionIds, and repeated ids yield a single item.
        models = SortOrder.values()
            .filter { arguments.availableOptionIds.contains(it.id) }
            .map { it.asItem() }
    }

    override fun shouldRestoreState() = false

    override fun onInitComponents() = Unit

    override fun onRestoreInstanceState(state: Bundle?) {
        super.onRestoreInstanceState(state)
        // The list built during argument binding is pushed to the view here.
        updateItems(items)
    }

    override fun buildResultState(selectedIds: List<Long>, selectedModels: List<BasePickerItem>): Parcelable {
        // Exactly one id must be chosen, and the Long id is narrowed to Int for the result.
        check(selectedIds.size == 1) {
            "Multi-select not allowed for ${SortOptionsContract::class.simpleName}"
        }

        return TaskSortOptionsPickerResult(selectedIds.first().toInt())
    }

    override fun resetData() = Unit
}
