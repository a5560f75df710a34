/*
 * Turns a Kotlin function into a KeyFactory that derives a Long key from each item.
 */
package app.people.cache

import app.cache.key.KeyFactory

internal class KotlinFunctionMapper<E>(private val function: (E) -> Long) : KeyFactory<Long, E> {

    override fun keyOf(item: E): Long {
        return function(item)
    }

    /**
     * Equality and hash follow the wrapped function, so mappers built from equal function
     * references compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is KotlinFunctionMapper<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
