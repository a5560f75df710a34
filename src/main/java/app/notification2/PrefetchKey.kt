/*
 * Fixed context name that every listProductNotifications prefetch request shares.
 */
package app.notification2

import com.zalvalin.data.repository.request.ContextNameProvider

object PrefetchKey : ContextNameProvider {
    override fun getContextName(): String {
        return "notifications:prefetch"
    }
}
