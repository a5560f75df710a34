@file:JvmName("g_2")

package androidx.core.content.c

import android.content.res.TypedArray

/**
 * Throws [IllegalArgumentException] if the attribute has no value
 */
private fun TypedArray.a(index: Int) =
        require(this.hasValue(index)) { "Attribute not defined in set." }

/**
 * Retrieve a required float attribute of this [TypedArray],
 * throwing [IllegalArgumentException] if the attribute is not defined
 */
fun TypedArray.getFloatOrThrow(index: Int): Float {
    // Throws here first, so a missing value is never read below.
    a(index)
    // The 0f default is never returned, because the check above already threw.
    return getFloat(index, 0f)
}
