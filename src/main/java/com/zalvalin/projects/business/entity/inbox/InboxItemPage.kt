package com.zalvalin.projects.business.entity.inbox

import androidx.annotation.Keep
import model.PagedResult

/**
 * Passes the paging values unchanged to PagedResult, fixing the item type to InboxItem.
 */
@Keep
class InboxItemPage(
    itemsList: List<InboxItem>,
    offset: Int,
    limit: Int,
    total: Int
) : PagedResult<InboxItem>(itemsList, offset, limit, total)
