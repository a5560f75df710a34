package com.zalvalin.projects.business.entity.globalhome

/**
 * The home screen's containers, in their default display order. Their ids lie in their own range
 * of the global_home_items table, apart from the navigation items'.
 */
enum class ContainerItemType {
    TIMERS,
    MY_DAY;

    companion object {
        private const val ID_BASE = 100L

        fun idForOrdinal(ordinal: Int): Long = ID_BASE + ordinal
    }
}
