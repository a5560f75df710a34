package app.property

import kotlin.reflect.KProperty

/**
 * A property that holds its value and tells the subclass of each new value set.
 */
abstract class PropertyBase<R, T>(private var value: T) : MutableDelegate<R, T> {

    override fun getValue(thisRef: R, property: KProperty<*>): T = value

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
        onSet(this, value)
    }

    protected abstract fun onSet(property: ReadOnlyDelegate<R, T>, newValue: T)
}
