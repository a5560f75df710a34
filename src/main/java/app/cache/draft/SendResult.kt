/*
 * Describes how a send ended: skipped, cancelled, invalid fields with error codes, a raw message,
 * or an unknown error.
 */
package app.cache.draft

sealed class SendResult {

    fun isCancelled(): Boolean {
        return this is Cancelled
    }

    object Skipped : SendResult()

    object Cancelled : SendResult()

    data class InvalidField(val errorCodes: List<Int>) : SendResult() {
        constructor(errorCode: Int) : this(listOf(errorCode))

        /**
         * Throws NoSuchElementException when the list is empty. The single-code constructor always
         * gives exactly one element.
         */
        val firstErrorCode: Int
            get() = errorCodes.first()
    }

    data class RawMessageError(val message: String) : SendResult()

    data class UnknownError(val errorIdentifier: String? = null) : SendResult()

    companion object {
        @JvmField
        val cancelled = Cancelled
    }
}
