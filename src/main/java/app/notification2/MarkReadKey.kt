/*
 * Builds a per-notification context name, e.g. id 42 gives "notifications/read:42", formatted with
 * Locale.US.
 */
package app.notification2

import com.zalvalin.data.repository.request.ContextNameProvider
import java.util.Locale

class MarkReadKey(private val notificationId: Long) : ContextNameProvider {

    override fun getContextName(): String {
        return java.lang.String.format(Locale.US, "notifications/read:%d", notificationId)
    }
}
