/*
 * Firebase messaging service that hands incoming messages and token changes to a handler, the
 * interactor, and turns the payloads it reports back into notifications through a notifier.
 * Subclasses supply both objects. Each is built lazily on first access, so a subclass can inject
 * them in its own onCreate before calling super. onCreate prepares the notifier and then registers
 * the inner listener; onDestroy unregisters it.
 */
package com.zalvalin.projects.core.push

import app.push.PushNotificationHandler2
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalvalin.projects.business.entity.push.PushPayload
import com.zalvalin.projects.core.push.notifier.PushHandler
import timber.log.Timber

abstract class AbstractPushService<T: PushPayload<*>> : FirebaseMessagingService() {

    /**
     * The lazy value calls createInteractor only on first access and then keeps returning that
     * same instance.
     */
    private val interactorLazy = lazy {
        createInteractor()
    }

    private val interactor: PushNotificationHandler2<T>
        get() = interactorLazy.value

    private val pushListener = PushListener()

    private val notifierLazy = lazy {
        createNotifier()
    }

    private val notifier: PushHandler<T>
        get() = notifierLazy.value

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        // Firebase calls this when pending messages were dropped, and the interactor is told to
        // clear its notifications.
        interactor.clearNotifications()
    }

    override fun onCreate() {

        super.onCreate()

        // For AbstractPushNotifier-based notifiers, clear registers the notification channels, so
        // they exist before any message arrives.
        notifier.clear()

        // This registration is paired with removeListener in onDestroy.
        interactor.addListener(pushListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.removeListener(pushListener)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        interactor.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Timber.d("New Firebase push token received")

        interactor.setToken(token)
    }

    protected abstract fun createInteractor(): PushNotificationHandler2<T>

    protected abstract fun createNotifier(): PushHandler<T>

    /**
     * Inner, so that it can reach the outer notifier. Parsed payloads go straight to
     * notifier.handle, and errors are only logged.
     */
    private inner class PushListener : DataCallback<T> {

        override fun onData(data: T, params: DataParams) {
            notifier.handle(data)
        }

        override fun showErrorWithParams(networkError: Boolean, params: DataParams) {
            Timber.e("Error getting push notification payload (isNetworkError: $networkError)")
        }
    }
}
