package errors

/** A view that shows an error message of a given kind. */
interface ErrorMessageView {
    enum class ErrorType { GENERIC, NETWORK }
}
