package com.zalvalin.projects.core.util.bundle

import android.os.Bundle
import android.os.Parcelable

/**
 * The bundle's entries as a map; an absent bundle gives an empty map.
 */
@Suppress("DEPRECATION")
fun Bundle?.toMap(): Map<String, Any?> =
    this?.keySet()?.associateWith { get(it) } ?: emptyMap()

/**
 * The Parcelable stored under [key]; a missing value is an IllegalArgumentException naming the key.
 */
@Suppress("DEPRECATION")
fun <T : Parcelable> Bundle.getRequiredParcelable(key: String): T =
    getParcelable(key) ?: throw IllegalArgumentException("Missing required parcelable argument: $key")
