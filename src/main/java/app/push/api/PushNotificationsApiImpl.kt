/*
 * Backs the generic push API with a held DeviceApi service, forwarding register and unregister
 * requests to it unchanged.
 */
package app.push.api

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.ApiCall
import com.zalvalin.projects.data.push.api.request.PutRegisterDevice
import com.zalvalin.projects.data.push.api.request.PutUnregisterDevice
import timber.log.Timber
class PushNotificationsApiImpl : ServiceHolder<DeviceApi>(),
    DeviceApi,
    PushNotificationsApi<PutRegisterDevice, PutUnregisterDevice> {
    override fun registerDevice(request: PutRegisterDevice): ApiCall<Void> = service.registerDevice(request)

    override fun unregisterDevice(request: PutUnregisterDevice): ApiCall<Void> = service.unregisterDevice(request)

    /**
     * Logs the hash code each time an instance is created, which tells separate instances apart in
     * the log.
     */
    init {
        Timber.i("Registering push API! ${hashCode()}")
    }
}
