package app.property

import kotlin.reflect.KProperty

/**
 * A property that holds its value and tells the subclass of each assignment with the old and the
 * new value.
 */
abstract class ChangeListener<T>(private var value: T) : MutableDelegate<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val old = this.value
        this.value = value
        onChanged(property, old, value)
    }

    protected abstract fun onChanged(property: KProperty<*>, old: T, new: T)
}
