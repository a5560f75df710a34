/*
 * Lists the milestone status filters, each carrying the name used for the API and a numeric id for
 * CommentIdentity. The companion maps ids and API names back to constants and pairs each constant
 * with its display string.
 */
package com.zalvalin.projects.core.milestone.list

import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.list.item2.CommentIdentity
import com.zalvalin.projects.core.list.item2.ItemKey

enum class MilestoneStatusFilter(
    private val apiName: String
): CommentIdentity {

    ALL("all"),
    LATE("late"),
    UPCOMING("upcoming"),
    COMPLETED("completed");

    /**
     * Ids count down by ordinal: ALL is 923853, LATE 923852, UPCOMING 923851, COMPLETED 923850.
     */
    private val encodedId = 923853L - ordinal

    override fun getId(): Long = encodedId

    fun getApiName(): String = apiName

    companion object {

        /**
         * Inverts encodedId, so 923851 gives index 2, which is UPCOMING. Ids outside
         * 923850..923853 index past the array and throw.
         */
        fun fromId(id: Long): MilestoneStatusFilter = values()[(923853L - id).toInt()]

        /**
         * Matching is exact and case-sensitive, and unknown names throw IllegalArgumentException.
         */
        fun fromApiName(statusParam: String) = when (statusParam) {
            "completed" -> COMPLETED
            "all" -> ALL
            "late" -> LATE
            "upcoming" -> UPCOMING
            else -> throw IllegalArgumentException("Unsupported status type! ($statusParam)")
        }

        val filters = listOf(
            ItemKey(ALL, StringIds.milestoneStatusAll),
            ItemKey(LATE, StringIds.milestoneStatusLate),
            ItemKey(UPCOMING, StringIds.milestoneStatusUpcoming),
            ItemKey(COMPLETED, StringIds.milestoneStatusCompleted)
        )
    }
}
