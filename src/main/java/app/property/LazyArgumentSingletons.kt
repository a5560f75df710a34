package app.property

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A lazily computed value, created on first access.
 */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

/**
 * Holds one instance of [T], built from the argument of the first [get] call; later calls return
 * that instance whatever their argument.
 */
class LazyArgumentSingleton<Arg, T>(private val factory: (Arg) -> T) :
    ReadOnlyProperty<Any?, LazyArgumentSingleton<Arg, T>> {

    @Volatile
    private var instance: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    fun get(argument: Arg): T {
        val current = instance
        if (current !== UNSET) return current as T
        return synchronized(this) {
            if (instance === UNSET) instance = factory(argument)
            instance as T
        }
    }

    fun getInstance(argument: Arg): T = get(argument)

    override fun getValue(thisRef: Any?, property: KProperty<*>): LazyArgumentSingleton<Arg, T> = this

    private object UNSET
}

object LazyArgumentSingletons {

    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    fun <Arg, T> create(factory: (Arg) -> T): LazyArgumentSingleton<Arg, T> = LazyArgumentSingleton(factory)
}
