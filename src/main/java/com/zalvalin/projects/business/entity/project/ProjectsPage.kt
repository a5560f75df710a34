/*
 * One page of Project results with its offset, limit and total, also usable as a paging source.
 */
package com.zalvalin.projects.business.entity.project

import androidx.annotation.Keep

import app.core.paging.Page
import app.core.paging.PageSource

@Keep
class ProjectsPage(
    list: List<Project>,
    offset: Int,
    limit: Int,
    total: Int
) : Page<Project>(list, offset, limit, total), PageSource
