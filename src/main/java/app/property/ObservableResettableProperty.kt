package app.property

import kotlin.reflect.KProperty

/**
 * A property that can be cleared again: [onChange] runs after each value set, [onReset] after
 * each reset. Reading it while it holds no value fails.
 */
class ObservableResettableProperty<T>(
    private val onChange: ((T) -> Unit)?,
    private val onReset: (() -> Unit)?
) : ResettableProperty<Any?, T> {

    private var value: T? = null
    private var set = false

    override fun hasValue(): Boolean = set

    override fun reset() {
        value = null
        set = false
        onReset?.invoke()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        check(set) { "Property ${property.name} has no value." }
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        set = true
        onChange?.invoke(value)
    }
}
