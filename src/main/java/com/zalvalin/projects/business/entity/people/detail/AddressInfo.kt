/*
 * Holds a postal address; every field is nullable, so any part may be absent.
 */
package com.zalvalin.projects.business.entity.people.detail

import androidx.annotation.Keep

@Keep
data class AddressInfo(
    val line1: String?,
    val line2: String?,
    val city: String?,
    val state: String?,
    val zipcode: String?,
    val country: String?,
    val countrycode: String?
)
