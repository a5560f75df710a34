/*
 * Pages through tags, with a flag for special tags, and validates itself on construction.
 */
package app.tags.params

import app.cache.key2.PageKey
import data.access.params.validatePageParams

/**
 * Int.MAX_VALUE doubles as the unset marker for pageSize, so TagParams() throws while
 * TagParams(isSpecialTags = true) is accepted.
 */
class TagParams(
        val page: Int = 1,
        val pageSize: Int = Int.MAX_VALUE,
        val isSpecialTags: Boolean = false
) : PageKey(page, pageSize) {

    init {
        validate()
    }

    private fun validate() {
        validatePageParams()
        // Only special tags may be requested without an explicit page size
        if (!isSpecialTags && pageSize == Int.MAX_VALUE) {
            throw IllegalArgumentException("You must provide a pageSize")
        }
    }

    override fun equals(other: Any?) =
            if (this !== other) {
                (other is TagParams && page == other.page && pageSize == other.pageSize &&
                        isSpecialTags == other.isSpecialTags)
            } else true

    /**
     * The flag adds 1 or 0: page 1, pageSize 20 and special tags give (31+20)*31+1 = 1582.
     */
    override fun hashCode() =
            (page * 31 + pageSize) * 31 + (if (isSpecialTags) 1 else 0)

    override fun toString() = "TagParams(page=$page, pageSize=$pageSize, isSpecialTags=$isSpecialTags)"
}
