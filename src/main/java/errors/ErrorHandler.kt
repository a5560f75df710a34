package errors

/**
 * Shows a failed request's error to the user.
 */
interface ErrorHandler {
    fun handleError(error: Throwable)
}
