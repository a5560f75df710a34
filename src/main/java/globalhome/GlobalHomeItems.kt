package globalhome

import com.zalvalin.projects.business.entity.globalhome.GlobalHomeItem

/**
 * The stored items of [type] in their display order, or the default ones while none is stored.
 */
fun GlobalHomeItemDao.itemsOrDefault(type: String): List<GlobalHomeItem> =
    getItems(type).ifEmpty { GlobalHomeItem.forType(type, false) }
