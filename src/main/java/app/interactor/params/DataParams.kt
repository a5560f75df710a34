/*
 * Holds the force-refresh flag and a request id for data requests, and its factory methods default
 * the id to Long.MIN_VALUE.
 */
package app.interactor.params

data class DataParams(
        @JvmField val forceRefresh: Boolean,
        @JvmField val requestId: Long = Long.MIN_VALUE
) {
    companion object FACTORY {
        /**
         * Gives forceRefresh=false with requestId=Long.MIN_VALUE.
         */
        @JvmStatic
        fun defaultParams(): DataParams = withForceRefresh(false)

        fun withForceRefresh(forceRefresh: Boolean): DataParams = DataParams(forceRefresh)

        @JvmStatic
        @JvmOverloads
        fun create(forceRefresh: Boolean, requestId: Long = Long.MIN_VALUE): DataParams = DataParams(forceRefresh, requestId)
    }
}
