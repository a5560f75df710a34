package com.zalvalin.projects.business.entity.inbox

import androidx.annotation.Keep
import app.core.paging.Page

/**
 * Passes the paging values unchanged to Page, fixing the item type to InboxItem.
 */
@Keep
class InboxItemPage(
    itemsList: List<InboxItem>,
    offset: Int,
    limit: Int,
    total: Int
) : Page<InboxItem>(itemsList, offset, limit, total)
