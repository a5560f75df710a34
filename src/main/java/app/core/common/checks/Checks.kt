package app.core.common.checks

import kotlin.reflect.KProperty0

/** The property's value; IllegalStateException naming the property when it is null. */
fun <T : Any> requireProperty(property: KProperty0<T?>): T =
    checkNotNull(property.get()) { "Required property '${property.name}' is null" }

/** IllegalStateException naming the value when it is null or blank. */
fun checkRequired(value: String?, name: String) {
    check(!value.isNullOrBlank()) { "Required value '$name' is missing" }
}
