/*
 * Maps booleans qualified with @StringBoolean to and from the JSON strings "1" and "0". Moshi
 * picks the nullable or the primitive pair of methods by the declared type of the property.
 * Reading never fails: blank or unrecognised text gives null or false, and unrecognised text is
 * also logged.
 */
package com.zalvalin.projects.data.api.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import timber.log.Timber

/**
 * Adapter for converting a [StringBoolean] to and from a JSON string
 */
internal class StringBooleanMoshiAdapter {

    @StringBoolean
    @FromJson fun fromJson(booleanString: String?): Boolean? {
        if (booleanString.isNullOrBlank()) { return null }

        // Only the exact strings match, so "true", "yes" or " 1" all fall to the else branch.
        return when (booleanString) {
            "1" -> true
            "0" -> false
            else -> {
                Timber.w("Trying to serialize invalid string '%s' to a Boolean", booleanString)
                null
            }
        }
    }

    @StringBoolean
    @FromJson fun fromJsonPrimitive(booleanString: String?): Boolean {
        // A primitive Boolean cannot hold null, so blank input becomes false here where the
        // nullable variant returns null.
        if (booleanString.isNullOrBlank()) { return false }

        return when (booleanString) {
            "1" -> true
            "0" -> false
            else -> {
                Timber.w("Trying to serialize invalid string '%s' to a boolean", booleanString)
                false
            }
        }
    }

    @ToJson fun toJson(@StringBoolean booleanValue: Boolean?): String? {
        return booleanValue?.let(::toJsonPrimitive)
    }

    @ToJson fun toJsonPrimitive(@StringBoolean booleanValue: Boolean): String {
        // Writing is the reverse mapping: true gives "1" and false gives "0"; a null Boolean?
        // stays null.
        return if (booleanValue) { "1" } else { "0" }
    }
}
