package app.concurrent

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Read/write property delegate to make it easier to work with [ThreadLocal] values.
 */
class ThreadLocalProperty<T : Any>(
    private val threadLocal: ThreadLocal<T>
) : ReadWriteProperty<Any, T> {

    constructor(initial: () -> T) : this(threadLocalWithValue(initial))

    /**
     * Throws if this thread has no value, as with a ThreadLocal given no initial value and never
     * set here.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T = threadLocal.get()!!

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T): Unit = threadLocal.set(value)
}
