/*
 * Adapts a plain Kotlin function to the broadcast dispatcher's callback interface, passing each
 * event and its optional Parcelable params straight through.
 */
package app.people.cache

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType

/**
 * Forwards broadcast callbacks to the given function.
 */
internal class DataEventListener(private val listener: (AppEventType, Parcelable?) -> Unit) :
    BroadcastDispatcher.Callback<AppEventType> {

    override fun onEvent(event: AppEventType, params: Parcelable?) {
        listener(event, params)
    }

}
