/*
 * Holds optional phone numbers by kind, with the office extension kept separately.
 */
package com.zalvalin.projects.business.entity.people.detail

import androidx.annotation.Keep

@Keep
data class PhoneNumberInfo(
    val office: String?,
    val officeExt: String?,
    val mobile: String?,
    val home: String?,
    val fax: String?
)
