/*
 * Page of ProjectsFile items usable as a PageSource; unlike the info page, it takes a mutable
 * list.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep
import app.core.paging.Page
import app.core.paging.PageSource

@Keep
class ProjectsFilePage(itemsList: MutableList<ProjectsFile>, offset: Int, limit: Int, total: Int) :
        Page<ProjectsFile>(itemsList, offset, limit, total), PageSource
