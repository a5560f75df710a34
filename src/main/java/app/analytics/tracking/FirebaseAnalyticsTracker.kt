/*
 * Pushes the current user identity into Firebase Analytics and Crashlytics. initialize reads the
 * timestamp and name from the FeatureConfig and passes them to load. load formats the id with
 * IdFormatter and sets it as the Analytics user id only when the config is enabled and visible. It
 * sets the Crashlytics identifiers unconditionally.
 */
package app.analytics.tracking

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Sets the user identifiers in Firebase Analytics and Crashlytics.
 */
class FirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val interactor: FeatureConfig
) : Loader {

    override fun initialize() {
        // Being disabled only logs a message; load still runs, so Crashlytics still receives
        // identifiers.
        if (!interactor.isEnabled) {
            Timber.i("Firebase Analytics are disabled")
        }
        load(interactor.timestamp, interactor.name)
    }

    override fun load(id: Long, name: String?) {
        val email = IdFormatter.INSTANCE.format(id)
        logEvent(email)
        setUserIdentifiers(email, name)
    }

    private fun logEvent(viewEmail: String?) {
        if (interactor.isEnabled && interactor.isVisible) {
            firebaseAnalytics.setUserId(viewEmail)
        }
    }

    private fun setUserIdentifiers(accountId: String?, installationId: String?) {
        with(firebaseCrashlytics) {
            // Null values fall back to fixed placeholder strings, so both Crashlytics values are
            // always set; the second parameter receives the name passed to load.
            setUserId(accountId ?: "user_id_unset")
            setCustomKey("user_domain", installationId ?: "user_domain_unset")
        }
    }

}
