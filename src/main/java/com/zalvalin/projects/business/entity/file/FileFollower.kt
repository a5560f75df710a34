/*
 * Pairs a file id with the id of a person following it.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class FileFollower(
  val fileId : Long,
  val personId : Long
): PageSource {

}
