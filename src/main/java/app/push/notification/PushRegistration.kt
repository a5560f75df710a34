/*
 * Binds the generic push registration base to the projects request types and exposes it as the
 * projects push repository. Register and unregister bodies are built from a token by their build
 * factories. The sender id, API and converter pass straight to the base class.
 */
package app.push.notification

import app.push.api.PushNotificationsApiImpl
import app.push.registration.PushRegistrationBase
import app.push2.ProjectsPushRepository
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.push.ProjectsPushNotification
import com.zalvalin.projects.data.push.api.request.PutRegisterDevice
import com.zalvalin.projects.data.push.api.request.PutUnregisterDevice

class PushRegistration(
    requestProcessor: DataRequestProcessor,
    pushNotificationsApi: PushNotificationsApiImpl,
    senderId: String,
    converter: PushNotificationConverter
) : PushRegistrationBase<ProjectsPushNotification, PutRegisterDevice, PutUnregisterDevice>(
    requestProcessor,
    pushNotificationsApi,
    senderId,
    converter
),
    ProjectsPushRepository {

    override fun toUnregisterRequest(token: String): PutUnregisterDevice =
        PutUnregisterDevice.build(token)

    override fun toRegisterRequest(token: String): PutRegisterDevice =
        PutRegisterDevice.build(token)
}
