/*
 * Declares the column fields that board column response types expose; four of them may be null,
 * and five must always hold a value.
 */
package com.zalvalin.projects.data.board.column.api.response

import androidx.annotation.Keep

@Keep
interface BaseBoardColumnResponse {
  val color: String
  val dateUpdated: String?
  val defaultTaskListId: Long?
  val deleted: Boolean?
  val displayOrder: Float
  val id: Long
  val name: String
  val projectIds: List<Long>
  val workflowId: Long?
}
