package app.task.draft.save

import io.reactivex.functions.Consumer

// Reports a failed request to the callback as false
internal class ErrorCallbackConsumer<T>(private val callback: (Boolean) -> Unit) : Consumer<Throwable> {
    /**
     * The throwable is dropped, so the callback only learns that the request failed.
     */
    override fun accept(t: Throwable) {
        callback(false)
    }
}
