/*
 * Intent extension form of getParcelableResult, with the same key and the same failure.
 */
package com.zalvalin.projects.core.util

import android.content.Intent
import android.os.Parcelable

fun <T : Parcelable> Intent.getPickerResult(): T = getParcelableResult<T>(this)
