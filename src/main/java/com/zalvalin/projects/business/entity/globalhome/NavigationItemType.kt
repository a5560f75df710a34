package com.zalvalin.projects.business.entity.globalhome

/**
 * The home screen's navigation tiles, in their default display order. Their ids lie in their own
 * range of the global_home_items table, apart from the containers'.
 */
enum class NavigationItemType {
    ACTIVITY,
    CALENDAR,
    PERSONAL_TASKS,
    STATUSES,
    PEOPLE,
    ALL_TASKS;

    companion object {
        private const val ID_BASE = 200L

        fun idForOrdinal(ordinal: Int): Long = ID_BASE + ordinal

        fun activeByDefault(): Set<NavigationItemType> = values().toSet()
    }
}
