/*
 * Stars or unstars a cached project item when it is selected, issuing a revertable action through
 * the project loader and giving haptic feedback. The cached item's current flag picks which loader
 * request carries the action. The action's two steps call star and unstar. Both of these go
 * through applyStateChange, which writes the new flag onto the cached item and resets the
 * processor's counts.
 */
package com.zalvalin.projects.core.picker.base.star

import app.cache.draft.identity.RevertableStateAction
import app.project.cache.ProjectLoader
import com.zalvalin.projects.core.project.list.data.CachedProjectsProcessor
import com.zalvalin.projects.core.project.list.data.ProjectItem
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType

class StarToggler(
    private val updateActions: ProjectLoader,
    private val processor: CachedProjectsProcessor,
    private val hapticFeedbackManager: HapticFeedbackController
) : ProjectSelectionListener {

    override fun onProjectSelected(projectId: Long) {
        // The id must be cached as a ProjectItem; otherwise the !! or the cast throws before any
        // request is made.
        val projectItem = processor.findById(projectId)!! as ProjectItem

        // Both steps re-read the item by id and ignore the passed state
        val action = RevertableStateAction<Long, Boolean>(
            { id, _ -> star(id) },
            { id, _ -> unstar(id) }
        )

        // Starred items go through requestProjectStatus, all others through requestProject. Both
        // get the same revertable action.
        if (projectItem.isStarred) {
            updateActions.requestProjectStatus(projectId, action)
        } else {
            updateActions.requestProject(projectId, action)
        }
        // Runs after the request is issued, on either branch.
        performStartHaptic()
    }

    /**
     * Looks the item up again, computes the new flag from it, writes it and returns that flag; an
     * id not in the cache changes nothing and returns false.
     */
    fun applyStateChange(projectId: Long, getNewState: (ProjectItem) -> Boolean): Boolean {
        return (processor.findById(projectId) as ProjectItem?)?.let { item ->
            getNewState(item).also { newState ->
                item.isStarred = newState
                // The cached star states the comparator reads are dropped before the list is
                // processed again.
                processor.countWithReset(true)
            }
        } ?: false
    }

    /**
     * The new flag is the negation of the current one: an unstarred item becomes starred and true
     * is returned.
     */
    fun star(projectId: Long): Boolean =
        applyStateChange(projectId, UnflaggedPredicate::isUnflagged)

    fun unstar(projectId: Long): Boolean =
        applyStateChange(projectId, FlaggedPredicate::isFlagged)

    private fun performStartHaptic() =
        hapticFeedbackManager.perform(HapticType.ACTION_START)

    private object UnflaggedPredicate {
        fun isUnflagged(item: ProjectItem): Boolean = !item.isStarred
    }

    private object FlaggedPredicate {
        fun isFlagged(item: ProjectItem): Boolean {
            return item.starred
        }
    }
}
