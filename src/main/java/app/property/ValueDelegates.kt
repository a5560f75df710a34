package app.property

import kotlin.properties.ReadWriteProperty

/**
 * [PropertyDelegates.withInitialValue] for Kotlin callers: a property that starts at [initial].
 */
@Suppress("UNCHECKED_CAST")
fun <T> withInitialValue(initial: T? = null): ReadWriteProperty<Any?, T> =
    PropertyDelegates.withInitialValue(initial as T)

/**
 * [PropertyDelegates.withValue] for Kotlin callers: a property that must be set before it is read
 * unless [initial] is given.
 */
@Suppress("UNCHECKED_CAST")
fun <T> withValue(initial: T? = null): ReadWriteProperty<Any?, T> =
    PropertyDelegates.withValue(initial as T)
