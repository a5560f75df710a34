/*
 * Holds a company's id and name, passing the id to BusinessIdEntity as its identity.
 */
package com.zalvalin.projects.business.entity.company

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
data class CompanyInfo(
  val companyId: Long,
  val name: String,
) : BusinessIdEntity(companyId) {

}
