/*
 * Holds five optional address parts and gives two views of them: a joined text that turns into
 * null when nothing printable is left, and a blank check that treats empty or whitespace parts as
 * absent. Change tracking compares all five parts.
 */
package com.zalvalin.projects.core.person.details.map

import app.observable.ObservableModel

class AddressDetails(
    private val street: String?,
    private val city: String?,
    private val state: String?,
    private val postalCode: String?,
    private val country: String?,
) : ObservableModel(-932855213L) {

    override fun isTracked(other: Any): Boolean =
        when (other) {
            is AddressDetails ->
                street == other.street &&
                        city == other.city &&
                        state == other.state &&
                        country == other.country &&
                        postalCode == other.postalCode
            else -> false
        }

    fun joinedText(commaSeparated: Boolean): String? {
        // Nulls are dropped before joining, so street "1 Main", city null and country "NO" give "1
        // Main, NO"; blank parts are kept.
        val text = listOfNotNull(street, city, state, postalCode, country)
            .joinToString(if (commaSeparated) ", " else "\n")
            // this is the empty string when every part is null
        return if (text.isBlank()) null else text
    }

    fun isBlank() =
        street.isNullOrBlank() &&
                city.isNullOrBlank() &&
                state.isNullOrBlank() &&
                postalCode.isNullOrBlank() &&
                country.isNullOrBlank()
}
