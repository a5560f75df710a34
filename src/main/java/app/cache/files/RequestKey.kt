package app.cache.files

import com.zalvalin.data.repository.request.ContextNameProvider

/**
 * Supplies a fixed context name for a data request.
 */
internal class RequestKey(private val name: String) : ContextNameProvider {
    /**
     * Returns the same name on every call.
     */
    override fun getContextName() = name
}
