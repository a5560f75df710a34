/*
 * Declares the company id and name that included company records expose.
 */
package com.zalvalin.projects.data.company.api.response.included

import androidx.annotation.Keep

@Keep
interface CompanyIncludedData {
    val companyId: Long
    val companyName: String
}
