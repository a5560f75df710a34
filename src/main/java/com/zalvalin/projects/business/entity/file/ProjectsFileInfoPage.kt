/*
 * Page of file summaries that also serves as a PageSource.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep
import app.core.paging.Page
import app.core.paging.PageSource

@Keep
class ProjectsFileInfoPage(itemsList: List<ProjectsFileInfo>, offset: Int, limit: Int, total: Int) :
        Page<ProjectsFileInfo>(itemsList, offset, limit, total), PageSource {

    /**
     * Rebuilds a generic page as this type from its list, offset, limit and total.
     */
    constructor(page: Page<ProjectsFileInfo>) : this(page.list(), page.offset(), page.limit(),
            page.total())
}
