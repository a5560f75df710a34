package app.people.cache

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import com.zalvalin.projects.data.access.event.DataEvent

/**
 * Forwards broadcast callbacks to the given function.
 */
internal class DataEventListener(private val listener: (DataEvent, Parcelable?) -> Unit) :
    BroadcastDispatcher.Callback<DataEvent> {

    /**
     * Passes the event and its optional params to the function unchanged.
     */
    override fun onEvent(event: DataEvent, params: Parcelable?) {
        listener(event, params)
    }

}
