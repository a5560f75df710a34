/*
 * Holds the ids, details and permissions shared by project files, using the file id as its
 * business identity and exposing projectId.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep
import app.itemid.ProjectIdentifiable
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
open class BaseProjectsFile(
  id: Long,
  override val projectId: Long,
  val uploaderId: Long,
  val versionId: Long,
  val details: ProjectsFileDetails,
  val permissions: ProjectsFilePermissions,
) : BusinessIdEntity(id), ProjectIdentifiable
