package app.login.flow.view.error

/**
 * Hears that an account became the active one.
 */
interface ErrorListener {

    fun onAccountActivated(accountKey: String) {
    }
}
