package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property whose value lives wherever the subclass stores it.
 */
abstract class StoredValueProperty<T> : ReadWriteProperty<Any?, T> {

    protected abstract fun getStoredValue(): T

    protected abstract fun setStoredValue(value: T)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = getStoredValue()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = setStoredValue(value)
}
