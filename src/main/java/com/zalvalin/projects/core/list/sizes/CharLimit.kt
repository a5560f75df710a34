package com.zalvalin.projects.core.list.sizes

abstract class CharLimit(val length: Int, val remaining: Int) {

    companion object {

        // Picks the variant by how many of the 160 allowed characters are left
        fun create(value: String?): CharLimit {
            // Null counts as zero characters. For example, 150 characters leaves 10
            // (SizedListItemLarge) and 165 leaves -5 (SizedListItemSmall).
            val remaining = 160 - (value?.length ?: 0)

            return when {
                remaining == 160 -> SizedListItemDefault()
                remaining < 0 -> SizedListItemSmall(remaining)
                remaining < 20 -> SizedListItemLarge(remaining)
                else -> SizedListItemMedium(remaining)
            }
        }
    }
}
