/*
 * Turns every constant of ContainerItemType or NavigationItemType into a GlobalHomeItem, chosen by
 * a type string, and can drop inactive items. Each item's displayOrder is its constant's ordinal,
 * and its id comes from idForOrdinal on that same ordinal.
 */
package com.zalvalin.projects.business.entity.globalhome

import androidx.annotation.Keep
import com.zalvalin.util.architecture.BusinessIdEntity

@Keep
data class GlobalHomeItem(
    override val id: Long,
    val type: String,
    val displayOrder: Int,
    val isActive: Boolean
) : BusinessIdEntity() {

    /**
     * Container items are always active, so filtering never removes them.
     */
    private constructor(type: ContainerItemType) : this(
        ContainerItemType.idForOrdinal(type.ordinal),
        "container",
        type.ordinal,
        true
    )

    /**
     * A navigation item is active only when its constant is in activeByDefault().
     */
    private constructor(type: NavigationItemType) : this(
        NavigationItemType.idForOrdinal(type.ordinal),
        "navigation_item",
        type.ordinal,
        NavigationItemType.activeByDefault().contains(type)
    )

    companion object {
        private fun filterActive(list: List<GlobalHomeItem>, onlyActive: Boolean) =
            list.filter { !onlyActive || it.isActive }

        private fun containerItems(onlyActive: Boolean) =
            ContainerItemType.values().map { GlobalHomeItem(it) }.let { filterActive(it, onlyActive) }

        private fun navigationItems(onlyActive: Boolean) =
            NavigationItemType.values().map { GlobalHomeItem(it) }.let { filterActive(it, onlyActive) }

        // Any string other than these two literals throws IllegalArgumentException. With
        // onlyActive false, every constant of the chosen type is returned.
        fun forType(type: String, onlyActive: Boolean) = when (type) {
            "container" -> containerItems(onlyActive)
            "navigation_item" -> navigationItems(onlyActive)
            else -> throw IllegalArgumentException("Unknown GlobalHomeItemType: $type")
        }
    }
}
