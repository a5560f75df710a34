/*
 * Checks each event's payload against the event's declared payload class and fails fast on a
 * mismatch. It then logs the pair at verbose level and hands it to the base broadcaster's send.
 */
package app.cache.context

import android.content.Context
import android.os.Parcelable
import app.events.AppEventType
import event.manager.EventBroadcaster
import timber.log.Timber

open class EntityEventDispatcher(context: Context) : EventBroadcaster<AppEventType>(context) {
    override fun dispatch(event: AppEventType, parcelable: Parcelable?) {
        EventValidator.validateEvent(event, parcelable)
        EventValidator.logEventPayload(event, parcelable)
        super.send(event, parcelable)
    }

    companion object EventValidator {
        private fun validateEvent(
            event: AppEventType,
            parcelable: Parcelable?
        ) {
            val type = event.payloadClass
            // With a declared class, a null payload also fails, because isInstance(null) is false.
            // With no declared class, only a null payload passes.
            require(type == null || type.isInstance(parcelable)) { "Payload type '$type' not compatible with event '$event'" }
            require(type != null || parcelable == null) { "Wrong data for event '$event' with null payload type" }
        }

        private fun logEventPayload(event: AppEventType, parcelable: Parcelable?) {
            Timber.v("Event '%s' - Payload: %s", event, parcelable)
        }
    }
}
