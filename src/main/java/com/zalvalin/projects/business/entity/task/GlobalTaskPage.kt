/*
 * Holds one page of GlobalTask items; the secondary constructor copies the list, offset, limit and
 * total out of any generic Page to give it this concrete type.
 */
package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep
import app.core.paging.Page
import app.core.paging.PageSource

@Keep
class GlobalTaskPage(
    itemsList: List<GlobalTask>,
    offset: Int,
    limit: Int,
    total: Int
) : Page<GlobalTask>(itemsList, offset, limit, total), PageSource {

    constructor(page: Page<GlobalTask>) : this(
        page.list(),
        page.offset(),
        page.limit(),
        page.total()
    )
}
