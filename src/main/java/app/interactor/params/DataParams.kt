package app.interactor.params

data class DataParams(
        @JvmField val forceRefresh: Boolean,
        @JvmField val requestId: Long = Long.MIN_VALUE
) {
    companion object {
        @JvmStatic
        fun defaultParams(): DataParams = withForceRefresh(false)

        fun withForceRefresh(forceRefresh: Boolean): DataParams = DataParams(forceRefresh)

        @JvmStatic
        fun create(forceRefresh: Boolean, requestId: Long): DataParams = DataParams(forceRefresh, requestId)
    }
}
