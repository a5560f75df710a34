package com.zalvalin.projects.core.util.bundle

import android.os.Bundle

/**
 * The bundle's entries as a map; an absent bundle gives an empty map.
 */
@Suppress("DEPRECATION")
fun Bundle?.toMap(): Map<String, Any?> =
    this?.keySet()?.associateWith { get(it) } ?: emptyMap()
