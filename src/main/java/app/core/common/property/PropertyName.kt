package app.core.common.property

import kotlin.reflect.KProperty0

/**
 * The current value of a bound property reference (`draft::title.propertyName`), as its callers
 * turn it into the text they send.
 */
val <T> KProperty0<T>.propertyName: T
    get() = get()
