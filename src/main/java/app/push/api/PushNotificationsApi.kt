/*
 * Models push device registration as two calls, generic over their request body types, each
 * yielding a call with no response body.
 */
package app.push.api

import com.zalvalin.data.api.network.call.TeamworkCall
import retrofit2.http.Body

interface PushNotificationsApi<RegisterRequestType, UnregisterRequestType> {
    fun registerDevice(@Body request: RegisterRequestType): TeamworkCall<Void>
    fun unregisterDevice(@Body request: UnregisterRequestType): TeamworkCall<Void>
}
