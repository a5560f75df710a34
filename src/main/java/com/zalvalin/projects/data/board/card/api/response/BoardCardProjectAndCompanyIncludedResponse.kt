/*
 * Supplies a project id and name while also implementing the company interface, whose accessors it
 * cannot fill.
 */
package com.zalvalin.projects.data.board.card.api.response

import androidx.annotation.Keep
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedData
import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedData

@Keep
class BoardCardProjectAndCompanyIncludedResponse(
  override val projectId: Long,
  override val projectName: String
) : ProjectNameIncludedData, CompanyIncludedData {

  /**
   * Always false; check it before reading companyId, companyName or isOwner, because each of those
   * getters throws on every access.
   */
  val isCompanyDataSupported: Boolean = false

  override val companyId: Long
    get() = throw UnsupportedOperationException(
      "`companyId` is not supported with `BoardCardResponse`")
  override val companyName: String
    get() = throw UnsupportedOperationException(
      "`companyName` is not supported with `BoardCardResponse`")

  /**
   * Declared nullable, yet it never yields a value, not even null.
   */
  val isOwner: Boolean?
    get() = throw UnsupportedOperationException(
      "`isOwner` is not supported with `BoardCardResponse`")
}
