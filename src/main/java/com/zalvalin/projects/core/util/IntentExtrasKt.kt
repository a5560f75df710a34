/*
 * Reads the Parcelable stored under "key_result"; a missing extra throws NullPointerException.
 */
package com.zalvalin.projects.core.util

import android.content.Intent
import android.os.Parcelable

fun <T: Parcelable> getParcelableResult(intent: Intent): T {
    return intent.getParcelableExtra<T>("key_result")!!
}
