package app.property

import kotlin.reflect.KProperty

/**
 * One instance, made from the first argument that [get] is given and returned for every later
 * call whatever the argument. Used as a property delegate: `val x by LazyArgumentSingletons.create { … }`.
 */
class LazyArgumentSingleton<Argument, T>(private val factory: (Argument) -> T) {

    private var created = false
    private var instance: T? = null

    @Synchronized
    fun get(argument: Argument): T {
        if (!created) {
            instance = factory(argument)
            created = true
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): LazyArgumentSingleton<Argument, T> = this
}

object LazyArgumentSingletons {
    @JvmStatic
    fun <Argument, T> create(factory: (Argument) -> T): LazyArgumentSingleton<Argument, T> =
        LazyArgumentSingleton(factory)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = app.property.createLazy(initializer)
}

/** A synchronized lazy value, made on first access. */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
