package app.property

import kotlin.reflect.KProperty0

/**
 * The value of a required property; throws IllegalArgumentException naming the property when it is
 * null.
 */
fun <T : Any> requireValue(property: KProperty0<T?>): T =
    requireNotNull(property.get()) { "${property.name} is required" }
