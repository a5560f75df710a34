/*
 * Reads a Parcelable kept under one fixed key from a nullable Bundle, giving null when it is
 * absent or throwing with a message built by the caller.
 */
package com.zalvalin.projects.core.common.view.arguments

import android.os.Bundle
import android.os.Parcelable

private const val KEY_ARGUMENTS = "_ARGS"


fun <T : Parcelable> Bundle?.findArguments(): T? {
    if (this == null) return null
    return getParcelable(KEY_ARGUMENTS)
}

fun <T : Parcelable> Bundle?.requireArguments(
    errorMessage: () -> String
): T {
    return findArguments() ?: throw IllegalArgumentException(errorMessage())
}
