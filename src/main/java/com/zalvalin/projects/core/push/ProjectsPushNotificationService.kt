/*
 * Concrete push service for ProjectsPushNotification payloads. Its interactor and notifier are
 * field-injected through FeatureComponent and returned as-is from the factory methods.
 */
package com.zalvalin.projects.core.push

import android.annotation.SuppressLint
import app.push.ProjectsPushSource
import com.zalvalin.projects.business.entity.push.ProjectsPushNotification
import com.zalvalin.projects.core.injection.FeatureComponent
import com.zalvalin.projects.core.push.notifier.ProjectsPushNotifier
import javax.inject.Inject

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class ProjectsPushNotificationService : AbstractPushService<ProjectsPushNotification>() {

    @Inject
    lateinit var interactor: ProjectsPushSource

    @Inject
    lateinit var presenter: ProjectsPushNotifier

    override fun onCreate() {
        // Injection has to come before super.onCreate, because the base onCreate reaches
        // createNotifier and createInteractor, which read these lateinit fields.
        FeatureComponent.get().injectPushService(this)
        super.onCreate()
    }

    override fun createInteractor(): ProjectsPushSource {
        return interactor
    }

    override fun createNotifier(): ProjectsPushNotifier {
        return presenter
    }
}
