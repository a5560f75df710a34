/*
 * Forwards each Loader call to two wrapped loaders, always in list order: the Firebase
 * configurator first, then the Pendo one.
 */
package app.analytics.tracking

/**
 * Configures Firebase Analytics and Pendo.
 */
class CompositeAnalyticsTracker(
    private val firebaseConfigurator: Loader,
    private val pendoConfigurator: Loader
) : Loader {
    private val configurators = listOf(firebaseConfigurator, pendoConfigurator)

    override fun initialize() {
        configurators.forEach { it.initialize() }
    }

    override fun load(id: Long, name: String?) {
        configurators.forEach { it.load(id, name) }
    }
}
