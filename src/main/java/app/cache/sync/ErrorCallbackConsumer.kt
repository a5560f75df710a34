/*
 * Wraps a Kotlin lambda as an RxJava error Consumer, forwarding each Throwable.
 */
package app.cache.sync

import io.reactivex.functions.Consumer

internal class ErrorCallbackConsumer(
    private val callback: (Throwable) -> Unit
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        callback(t)
    }
}
