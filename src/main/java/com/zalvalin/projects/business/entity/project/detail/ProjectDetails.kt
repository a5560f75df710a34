/*
 * Holds a project's optional descriptive text, logo and date strings as a PageSource, and @Keep
 * preserves the class when code is shrunk.
 */
package com.zalvalin.projects.business.entity.project.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class ProjectDetails(
  val description: String?,
  val announcement: String?,
  val logoUrl: String?,
  val logoFromCompany: Boolean?,
  val startDate: String?,
  val endDate: String?,
  val createdOn: String?,
  val lastChangedOn: String?,
  val dateArchivedOn: String?
) : PageSource
