/*
 * Converts a list of Long to JSON array text and back using the shared Moshi instance.
 * javaObjectType gives the boxed element type that the generic adapter needs. Reading returns null
 * for null input, while toJson lets any exception propagate.
 */
package com.zalvalin.projects.data.cache.database.converter

import app.api.network.ProjectsNetworkConfig.Companion.moshi as MOSHI_INSTANCE
import com.squareup.moshi.Types
import timber.log.Timber

class LongListConverter {
    fun fromJson(string: String?): List<Long>? {
        if (string == null) return null

        return try {
            MOSHI_INSTANCE
                .adapter<List<Long>>(
                    Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
                )
                .fromJson(string)
        } catch (t: Throwable) {
            Timber.w(t, "String to Long conversion failed $string")
            // Malformed text such as "[1,x]" is logged and yields null instead of throwing.
            null
        }
    }

    fun toJson(ints: List<Long>): String {
        return MOSHI_INSTANCE
            .adapter<List<Long>>(
                Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
            ).toJson(ints)
    }
}
