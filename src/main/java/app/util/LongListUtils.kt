/*
 * Boxes each Long into a new java.lang.Long object and returns them as a list.
 */
package app.util

import android.annotation.SuppressLint

@SuppressLint("UseValueOf")
fun List<Long>.toJLongList(): List<java.lang.Long> {
    return map { java.lang.Long(it) }.toList()
}
