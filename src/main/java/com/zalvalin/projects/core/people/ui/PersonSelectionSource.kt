/*
 * Filters a list stream of Person entities through an exclusion set and an optional selection set
 * before PersonUiConverter maps them. The setters change filter state that shouldAccept reads for
 * later items, while setCurrentPersonId goes straight to the shared converter.
 */
package com.zalvalin.projects.core.people.ui

import app.processor.reactive.ListStreamPresenter
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.people.Person
import java.util.concurrent.CopyOnWriteArraySet

class PersonSelectionSource(private val entityConverter: PersonUiConverter) :
    ListStreamPresenter<Person, PersonUiModel>(entityConverter) {

    /**
     * The sets are cleared and refilled in place rather than replaced, and CopyOnWriteArraySet
     * lets shouldAccept read them from another thread while this happens.
     */
    @Volatile
    private var excludedIds: CopyOnWriteArraySet<Long> = CopyOnWriteArraySet()

    @Volatile
    private var selectedIds: CopyOnWriteArraySet<Long> = CopyOnWriteArraySet()

    override fun converter(): PersonUiConverter = entityConverter

    /**
     * With excluded {5} and selected {}, id 5 is rejected and id 7 accepted; with selected {7}, id
     * 8 is also rejected.
     */
    override fun shouldAccept(item: Person): Boolean {
        return !excludedIds.contains(item.id) && isSelectable(item)
    }

    fun setSelectedIds(items: Collection<Long>) {
        selectedIds.clear()
        selectedIds.addAll(items)
    }

    /**
     * Affects only entities mapped after this call; models that already exist keep their
     * isCurrentUser value.
     */
    fun setCurrentPersonId(id: Long) {
        converter().setCurrentPersonId(id)
    }

    fun setExcludedIds(items: Collection<Long>) {
        excludedIds.clear()
        excludedIds.addAll(items)
    }

    /**
     * Marks the loaded person with [id] as selected; with [shouldPublishRefresh] the current list
     * is processed again so the listener gets it.
     */
    fun setItemSelected(id: Long, shouldPublishRefresh: Boolean) {
        // An id with no loaded model is silently ignored.
        val model = findById(id) ?: return
        model.selected = true
        if (shouldPublishRefresh) {
            reprocess(current)
        }
    }

    // an empty selection lets every entity through
    private fun isSelectable(entity: BusinessIdEntity): Boolean =
        selectedIds.isEmpty() || selectedIds.contains(entity.id)
}
