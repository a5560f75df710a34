package com.zalvalin.projects.data.api.moshi.adapter

import androidx.annotation.Keep
import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.LOCAL_VARIABLE
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * Qualifies a [Boolean] for serialization/deserialization from a string type
 */
@Retention(RUNTIME)
@Target(FIELD, FUNCTION, VALUE_PARAMETER, LOCAL_VARIABLE)
@Keep
@JsonQualifier
internal annotation class StringBoolean
