/*
 * Wraps a Kotlin function as an RxJava Consumer that calls it for each value.
 */
package app.account.logout2

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}
